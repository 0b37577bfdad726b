/*
 * Opens the signature sheet for one ride when the button on that ride's card is tapped. It passes
 * the ride together with the card view's view model and activity. The view model and activity are
 * read at tap time, not when the listener is created.
 */
package adapter.items;

import android.view.View;

import com.cybedex.driver2.model.api.PendingRide;

import app.bottomsheet.RideProgressView;
import app.signature.SignatureSheetFragment;

/**
 * The active ride card's signature button: opens the signature sheet for the card's ride.
 */
public final class SignatureClickListener implements View.OnClickListener {

    public final RideProgressView view;
    public final PendingRide ride;
    public final int kind;

    public SignatureClickListener(RideProgressView view, PendingRide ride, int kind) {
        this.view = view;
        this.ride = ride;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SignatureSheetFragment.showSignatureSheet(ride, view.viewModel, view.getActivity());
    }
}
