/*
 * When the signature bottom sheet appears, makes its Material container as tall as the screen and
 * expands it. It then invalidates the fragment's root view, but only if that view still exists.
 * When the container is not found, no resizing happens and only the invalidate step runs.
 */
package app.signature;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cybedex.driver2.R;

import app.binding.SignatureBinding;
import app.util.DisplayUtils;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final SignatureSheetFragment sheet;

    public SheetShowListener(SignatureSheetFragment sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SignatureSheetFragment sheet = this.sheet;
        // The cast requires a BottomSheetDialog, which SignatureSheetFragment.onCreateDialog
        // always supplies.
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            int screenHeight = DisplayUtils.getScreenHeight(sheet.getContext());
            if (layoutParams != null) {
                // The container takes the full screen height instead of its wrapped content
                // height.
                layoutParams.height = screenHeight;
            }
            frameLayout.setLayoutParams(layoutParams);
            // Expanded state shows the whole sheet at once instead of a partially visible one.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        // The fragment clears binding in onDestroyView, so this check avoids touching a destroyed
        // view.
        SignatureBinding signatureBinding = sheet.binding;
        if (signatureBinding != null) {
            signatureBinding.root.invalidate();
        }
    }
}
