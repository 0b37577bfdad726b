/*
 * On a click, dismisses any state selection sheet the fragment still holds. It then creates a new
 * StateSelectSheet that shares the fragment's view model, stores it on the fragment and shows it.
 */
package settings;

import android.view.View;

import app.bottomsheet2.BottomSheetFragment;
import app.signature.StateSelectSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ShowSheetClickListener implements View.OnClickListener {

    public final AddCarPageOneFragment owner;

    @Override
    public final void onClick(final View viewOnClick) {
        final AddCarPageOneFragment addCarPageOneFragment = this.owner;
        Intrinsics.checkNotNullParameter(addCarPageOneFragment, "this$0");
        final BottomSheetFragment bottomSheetFragment = addCarPageOneFragment.stateSheet;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        final VehicleViewModel viewModel = addCarPageOneFragment.viewModel;
        final StateSelectSheet stateSheet = new StateSelectSheet();
        // The view model is set before show, so the sheet has it when it opens.
        stateSheet.viewModel = viewModel;
        addCarPageOneFragment.stateSheet = stateSheet;
        // requireActivity throws if the fragment is detached.
        stateSheet.show(addCarPageOneFragment.requireActivity());
    }

    public ShowSheetClickListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }

}
