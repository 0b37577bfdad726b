/*
 * A bottom sheet that closes itself instead of resting partly open. onStart sets the peek height
 * to 0 and attaches callback, and callback ends the dialog when the sheet reaches the hidden,
 * collapsed or half-expanded state.
 */
package app.bottomsheet2;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cybedex.driver2.R;

public class CollapsibleBottomSheetFragment extends BottomSheetFragment {
    public CollapsibleBottomSheetFragment(int layoutVariant) { super(layoutVariant); }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior bottomSheetBehavior;
        Dialog dialog = getDialog();
        if (dialog != null) {
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
            if (frameLayout == null) {
                // Without the design_bottom_sheet container, there is no behavior to configure, so
                // no callback is attached.
                return;
            }
            bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
        } else {
            bottomSheetBehavior = null;
        }
        if (bottomSheetBehavior == null) {
            return;
        }
        // With a peek height of 0, the collapsed state leaves nothing on screen, which is why
        // callback treats collapsed like closing.
        bottomSheetBehavior.setPeekHeight(0);
        // One callback per sheet: the behavior adds a callback only once, so a restart adds none.
        bottomSheetBehavior.addBottomSheetCallback(callback);
    }

    public final BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int newState) {
                Dialog dialog = CollapsibleBottomSheetFragment.this.getDialog();
                if (dialog == null) {
                     return;
                }
                // 5 is STATE_HIDDEN and cancels the dialog, which also runs its cancel listener; 4
                // (STATE_COLLAPSED) and 6 (STATE_HALF_EXPANDED) only dismiss it.
                if (newState == 5) {
                    dialog.cancel();
                }
                else if (newState == 6 || newState == 4) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(View view, float slideOffset) {}
        };
}
