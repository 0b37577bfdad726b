/*
 * When the bottom sheet fragment reports a dismissal, this hides the scrim on the dialogBase of
 * the BottomSheetNotesView given to the constructor.
 */
package app.bottomsheet;

import app.bottomsheet2.BottomSheetFragment;

import com.cybedex.driver2.view.BottomSheetNotesView;

public class NotesSheetDismissListener implements BottomSheetFragment.DismissListener {
    public final BottomSheetNotesView view;

    public NotesSheetDismissListener(BottomSheetNotesView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        view.dialogBase.setScrimVisible(false);
    }
}
