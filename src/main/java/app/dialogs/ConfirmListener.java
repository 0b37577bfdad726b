/*
 * Turns the ride sheet's confirm dialog answer into a ride status update through the shared
 * RideManager's repository.
 */
package app.dialogs;

import com.cybedex.driver2.model.RideStatus;

import app.map.RideManager;
import app.signature.BaseConfirmDialog;
import app.signature.RideDetailsSheet;

/**
 * The ride details sheet's confirm dialog: yes (0) moves the sheet's ride on to its target status.
 */
public final class ConfirmListener implements BaseConfirmDialog.Listener {

    public final RideDetailsSheet sheet;

    public ConfirmListener(RideDetailsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChoice(int choice) {
        RideStatus rideStatus = sheet.rideStatus;
        // Any other choice, a missing status or a status without a pending ride does nothing; the
        // status is read from the sheet when the user answers, not when the listener is built.
        if (choice == 0 && rideStatus != null && rideStatus.getPendingRide() != null) {
            RideManager.getInstance().rideRepository.updateRideStatus(rideStatus.getPendingRide(),
                    rideStatus.getTargetStatus(), sheet.viewModel);
        }
    }
}
