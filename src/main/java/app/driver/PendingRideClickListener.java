/*
 * Cancels the given pending ride when the dialog button is clicked, whichever button it was. It
 * passes the reason "other" and hands the home fragment's view model to the repository as the last
 * argument.
 */
package app.driver;

import android.content.DialogInterface;

import account.DriverViewModel;
import com.cybedex.driver2.model.api.PendingRide;

public final class PendingRideClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment owner;
    public final PendingRide ride;

    public PendingRideClickListener(HomeFragment homeFragment, PendingRide pendingRide) {
        this.owner = homeFragment;
        this.ride = pendingRide;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.owner;
        PendingRide pendingRide = this.ride;
        DriverViewModel driverViewModel = homeFragment.viewModel;
        driverViewModel.driverRepository.cancelRide(pendingRide, "other", driverViewModel);
    }
}
