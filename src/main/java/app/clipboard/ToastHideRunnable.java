/*
 * Hides the callback's custom toast layout when run; ClipboardSnackbarCallback posts it 2750 ms
 * after showing.
 */
package app.clipboard;

import android.view.View;

public class ToastHideRunnable implements Runnable {

    public final ClipboardSnackbarCallback owner;

    public ToastHideRunnable(ClipboardSnackbarCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.toastView.setVisibility(View.INVISIBLE);
    }
}
