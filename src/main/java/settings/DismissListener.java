/*
 * When the dialog it is attached to closes, sends the first add-car page's view model back to the
 * vehicle screen. If the fragment has no view model, nothing happens.
 */
package settings;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final AddCarPageOneFragment owner;

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final AddCarPageOneFragment addCarPageOneFragment = this.owner;
        Intrinsics.checkNotNullParameter(addCarPageOneFragment, "this$0");
        final VehicleViewModel viewModel = addCarPageOneFragment.viewModel;
        if (viewModel != null) {
            viewModel.openVehicleScreen();
        }
    }

    public DismissListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }
}
