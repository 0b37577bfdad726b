/*
 * Keeps the views of the handle-only sheet, which is the standard sheet without its titles or
 * close button, so a sheet can put its content in the item frame and react to the scrim. The
 * remaining fields match those of BottomSheetDialogBaseBinding, so code can move between the two
 * by dropping the missing ones.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.cybedex.common.view.BottomSheetHandleView;

/**
 * Views of bottom_sheet_dialog_base_handle_only: a sheet with only the drag handle, the dim scrim
 * and the frame that holds the sheet's items.
 */
public final class BottomSheetDialogHandleOnlyBinding {

    public final NestedScrollView rootView;
    public final BottomSheetHandleView handleView;
    public final NestedScrollView scrollView;
    public final View dimScrim;
    public final FrameLayout itemsView;

    public BottomSheetDialogHandleOnlyBinding(NestedScrollView rootView, BottomSheetHandleView handleView,
            NestedScrollView scrollView, View dimScrim, FrameLayout itemsView) {
        this.rootView = rootView;
        this.handleView = handleView;
        this.scrollView = scrollView;
        this.dimScrim = dimScrim;
        this.itemsView = itemsView;
    }
}
