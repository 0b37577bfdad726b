/*
 * Keeps every view of the standard bottom sheet, so a sheet can fill its item frame, set one of
 * its two titles and react to the close button and the scrim.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of bottom_sheet_dialog_base, the standard sheet: handle, title, centred title, close
 * button, dim scrim and the frame that holds the sheet's items.
 */
public final class BottomSheetDialogBaseBinding {

    public final NestedScrollView rootView;
    public final BottomSheetHandleView handleView;
    public final NestedScrollView scrollView;
    public final FrameLayout closeButton;
    public final View dimScrim;
    /**
     * The frame each sheet fills with its own content view.
     */
    public final FrameLayout itemsView;
    public final CustomTypefaceTextView title;
    /**
     * An alternative to title for a centred heading; this binding keeps both and leaves the choice
     * of which to use to the sheet.
     */
    public final CustomTypefaceTextView titleCenter;

    public BottomSheetDialogBaseBinding(NestedScrollView rootView, BottomSheetHandleView handleView,
            NestedScrollView scrollView, FrameLayout closeButton, View dimScrim, FrameLayout itemsView,
            CustomTypefaceTextView title, CustomTypefaceTextView titleCenter) {
        this.rootView = rootView;
        this.handleView = handleView;
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.dimScrim = dimScrim;
        this.itemsView = itemsView;
        this.title = title;
        this.titleCenter = titleCenter;
    }
}
