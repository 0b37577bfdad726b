/*
 * Handles the OK button of the cancel-ride dialog. It asks the driver repository to cancel the
 * sheet's ride with the chosen reason's value, passing the sheet's view model, and then closes the
 * options sheet. The button index it receives is ignored.
 */
package app.signature;

import android.content.DialogInterface;

import com.cybedex.driver2.model.api.CancellationReason;
import com.cybedex.driver2.model.api.PendingRide;

import account.DriverViewModel;

public class CancelReasonListener implements DialogInterface.OnClickListener {

	public final RideOptionsSheet sheet;
	public final CancellationReason reason;
	
	public CancelReasonListener(RideOptionsSheet sheet, CancellationReason reason) {
		this.sheet = sheet;
		this.reason = reason;
	}
	
	@Override
    public void onClick(final DialogInterface dlg, final int button) {
        final String value = this.reason.getValue();
        final RideOptionsSheet sheet = this.sheet;
        final DriverViewModel viewModel = sheet.viewModel;
        final PendingRide ride = sheet.ride;
        viewModel.driverRepository.cancelRide(ride, value, viewModel);
        this.sheet.dismiss();
    }
}
