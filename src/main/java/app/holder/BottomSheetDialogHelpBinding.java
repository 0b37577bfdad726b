/*
 * Holds the help sheet's two option views for callers to wire up.
 */
package app.holder;

import android.widget.LinearLayout;

import com.cybedex.driver2.view.BottomSheetOptionsItemView;

/**
 * Views of bottom_sheet_dialog_help, the help sheet: call 911 and call support.
 */
public final class BottomSheetDialogHelpBinding {

    public final BottomSheetOptionsItemView call911;
    public final BottomSheetOptionsItemView support;

    /**
     * root is taken as a parameter but not stored, so only the two options can be reached later.
     */
    public BottomSheetDialogHelpBinding(LinearLayout root, BottomSheetOptionsItemView call911,
            BottomSheetOptionsItemView support) {
        this.call911 = call911;
        this.support = support;
    }
}
