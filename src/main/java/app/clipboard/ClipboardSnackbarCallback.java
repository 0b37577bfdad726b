/*
 * Snackbar callback that ties the custom toast layout to the snackbar's lifecycle. Once the
 * snackbar is shown, it reveals the layout and schedules the layout to be hidden; once the
 * snackbar is dismissed, it detaches itself and clears the host's field.
 */
package app.clipboard;

import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ClipboardSnackbarCallback extends BaseTransientBottomBar.BaseCallback {

    public final ClipboardToast host;
    public final View toastView;

    public ClipboardSnackbarCallback(ClipboardToast host, View toastView) {
        this.host = host;
        this.toastView = toastView;
    }

    @Override
    public void onDismissed(Object obj, int i) {
        Snackbar snackbar = (Snackbar) obj;
        BaseTransientBottomBar baseTransientBottomBar = host.snackbar;
        if (baseTransientBottomBar != null) {
            baseTransientBottomBar.removeCallback(this);
        }
        // Clearing the field is what lets ClipboardToast.showCopiedToast build and show a new
        // snackbar on the next copy.
        host.snackbar = null;
    }

    @Override
    public void onShown(Object obj) {
        Snackbar snackbar = (Snackbar) obj;
        toastView.setVisibility(View.VISIBLE);
        // Hides the layout after 2750 ms via the calling thread's looper, independently of when
        // the snackbar itself is dismissed.
        new Handler().postDelayed(new ToastHideRunnable(this), 2750);
    }
}
