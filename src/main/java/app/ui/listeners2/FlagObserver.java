/*
 * Observes two Boolean signals. Kind 0 passes a true value on to
 * MapViewModelHolder.handleConfirmed. Any other kind, on true, marks the current RideStatus as
 * having an uploaded selfie and closes MainActivity's selfie dialog. False values do nothing in
 * either branch.
 */
package app.ui.listeners2;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.ui.main.MainActivity;

import app.map.RideManager;

public final class FlagObserver implements Observer {
    // Selects which of the bundled handlers runs.
    public final int kind;
    public final Object target;

    public FlagObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                MapViewModelHolder holder = (MapViewModelHolder) this.target;
                Boolean flag = (Boolean) o;
                // The value is unboxed for the test, so it must be non-null.
                if (flag) {
                    holder.handleConfirmed();
                    break;
                }
                break;
            }
            default: {
                MainActivity activity = (MainActivity) this.target;
                boolean booleanValue = (Boolean) o;
                if (booleanValue) {
                    RideManager manager = activity.rideViewModel;
                    if (manager != null) {
                        // The status object is changed in place and then set again, so observers
                        // of rideStatusData get a new emission that carries the selfie flag.
                        RideStatus status = manager.rideStatusData.getValue();
                        if (status != null) {
                            status.setHasUploadedSelfie(true);
                            manager.rideStatusData.setValue(status);
                        }
                    }
                    // The dialog is dismissed even when there was no view model or status to
                    // update.
                    Dialog dialog = activity.selfieDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        break;
                    }
                }
                break;
            }
        }
    }
}
