/*
 * Routes clicks from the ride control buttons of a details sheet. Button 0 marks a no-show through
 * the shared RideManager. Button 1 picks an action from the ride status's target status: "confirm"
 * opens a cancel confirmation dialog, "accepted" sends that status for the pending ride, and any
 * other value advances the ride. Any other button index does nothing.
 */
package app.signature;

import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.RideControlView;

import account.DriverViewModel;
import app.dialogs.ConfirmListener;
import app.map.RideManager;
import app.rides.RidesViewModel;

public final class RideControlListener implements RideControlView.OnButtonClickListener {

    public final RideDetailsSheet sheet;

    public RideControlListener(RideDetailsSheet rideDetailsSheet) {
        this.sheet = rideDetailsSheet;
    }

    @Override
    public final void onButtonClick(int i) {
        RideDetailsSheet rideDetailsSheet = this.sheet;
        if (i == 1) {
            // Button 1 does nothing unless the sheet's view model is a RidesViewModel and the
            // sheet already holds a ride status.
            if (rideDetailsSheet.viewModel instanceof RidesViewModel) {
                RideStatus rideStatus = rideDetailsSheet.rideStatus;
                if (rideStatus != null) {
                    if (rideStatus.getTargetStatus().equals("confirm")) {
                        RideStatus confirmStatus = rideDetailsSheet.rideStatus;
                        if (confirmStatus != null) {
                            // An open dialog is dismissed first, so the sheet owns at most one
                            // confirmation dialog. The sheet keeps the reference so that
                            // onDestroyView can close it.
                            CancelConfirmDialog openDialog = rideDetailsSheet.confirmDialog;
                            if (openDialog != null) {
                                openDialog.dismiss();
                                rideDetailsSheet.confirmDialog = null;
                            }
                            CancelConfirmDialog newDialog = new CancelConfirmDialog(rideDetailsSheet.getContext());
                            rideDetailsSheet.confirmDialog = newDialog;
                            newDialog.listener = new ConfirmListener(rideDetailsSheet);
                            newDialog.show();
                        }
                    } else if (rideDetailsSheet.rideStatus.getTargetStatus().equals("accepted")) {
                        RideManager rideManager = RideManager.getInstance();
                        RideStatus acceptedStatus = rideDetailsSheet.rideStatus;
                        DriverViewModel driverViewModel = rideDetailsSheet.viewModel;
                        if (acceptedStatus != null) {
                            PendingRide pendingRide = acceptedStatus.getPendingRide();
                            if (pendingRide != null) {
                                // The update is skipped when the status carries no pending ride.
                                // Otherwise the status's own target status is sent, together with
                                // the sheet's view model.
                                rideManager.rideRepository.updateRideStatus(pendingRide, acceptedStatus.getTargetStatus(), driverViewModel);
                            }
                        }
                    } else {
                        RideManager.getInstance().advanceRideStatus(rideDetailsSheet.viewModel);
                    }
                }
            }
        } else if (i == 0) {
            RideManager.getInstance().markNoShow(rideDetailsSheet.viewModel);
        }
    }
}
