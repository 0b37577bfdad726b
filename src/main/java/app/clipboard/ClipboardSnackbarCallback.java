package app.clipboard;

import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class ClipboardSnackbarCallback extends Snackbar.a_2 {

    public final ClipboardToast host;
    public final View toastView;

    public ClipboardSnackbarCallback(ClipboardToast host, View toastView) {
        this.host = host;
        this.toastView = toastView;
    }

    @Override
    public void a(Object obj, int i) {
        Snackbar snackbar = (Snackbar) obj;
        BaseTransientBottomBar baseTransientBottomBar = host.snackbar;
        if (baseTransientBottomBar != null) {
            List list = baseTransientBottomBar.l;
            if (list != null) {
                list.remove(this);
            }
        }
        host.snackbar = null;
    }

    @Override
    public void b(Object obj) {
        Snackbar snackbar = (Snackbar) obj;
        toastView.setVisibility(View.VISIBLE);
        // The no-argument Handler binds to the calling thread's Looper; the layout hides 2750 ms
        // after becoming visible.
        new Handler().postDelayed(new ToastHideRunnable(this), 2750);
    }
}
