/*
 * When run, moves the list view's bottom sheet to the half-expanded state, using the ratio that
 * updatePeekHeight set. The behavior is looked up from the sheet's layout on each run.
 */
package app.ui.views;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ExpandSheetRunnable implements Runnable {
    //region props
    /**
     * 底部工作表列表视图。
     */
    public final BottomSheetListView sheet;
    //endregion

    //region constructor
    /**
     * 向底部工作表传递引用。
     * @param sheet 底部工作表。
     */
    public ExpandSheetRunnable(BottomSheetListView sheet) {
        this.sheet = sheet;
    }
    //endregion

    @Override
    public void run() {
        final var bsb = BottomSheetBehavior.from(sheet.bottomSheetLayout);
        bsb.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
    }
}
