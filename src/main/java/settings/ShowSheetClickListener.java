package settings;

import android.view.View;

import app.bottomsheet2.BottomSheetFragment;
import app.signature.StateSelectSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSheetClickListener implements View.OnClickListener {

    public final AddCarPageOneFragment owner;

    @Override
    public final void onClick(final View viewOnClick) {
        final AddCarPageOneFragment owner2 = this.owner;
        final int defafultPOss2 = AddCarPageOneFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        // The field holds the last sheet shown. It is replaced on every click, so only the newest
        // sheet is tracked.
        final BottomSheetFragment bottomSheetFragment = owner2.locationHelper;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        final VehicleViewModel viewModel16 = owner2.viewModel;
        // The sheet receives the fragment's view model, which may still be null at this point.
        final StateSelectSheet locationHelper = new StateSelectSheet();
        locationHelper.viewModel = viewModel16;
        owner2.locationHelper = locationHelper;
        ((BottomSheetFragment) locationHelper).show(owner2.requireActivity());
    }

    public ShowSheetClickListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }

}
