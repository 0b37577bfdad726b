/*
 * Observes PendingRide and, for each non-null ride posted, opens the signature sheet with the
 * activity's mainViewModel. A null value is ignored, so clearing the LiveData does not close a
 * sheet.
 */
package app.ride;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.ui.main.MainActivity;

import app.signature.SignatureSheetFragment;

/**
 * Opens the signature sheet for each ride that asks for signatures.
 */
public final class SignatureObserver implements Observer<PendingRide> {

    public final MainActivity activity;

    public SignatureObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final PendingRide ride) {
        if (ride != null) {
            // mainViewModel is read at each change rather than captured at construction.
            SignatureSheetFragment.showSignatureSheet(ride, activity.mainViewModel, activity);
        }
    }
}
