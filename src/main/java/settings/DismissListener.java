package settings;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final AddCarPageOneFragment owner;

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final AddCarPageOneFragment addCarPageOneFragment = this.owner;
        final int rxFrameRateEstimator = AddCarPageOneFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(addCarPageOneFragment, "this$0");
        final VehicleViewModel viewModel16 = addCarPageOneFragment.viewModel;
        if (viewModel16 != null) {
            viewModel16.openVehicleScreen();
        }
    }

    public DismissListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }
}
