package app.bottomsheet2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetFragment sheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // dismiss() acts only after show() has set shown, so earlier clicks do nothing.
        this.sheet.dismiss();
    }

    public DismissClickListener(BottomSheetFragment bottomSheetFragment) {
        this.sheet = bottomSheetFragment;
    }
}
