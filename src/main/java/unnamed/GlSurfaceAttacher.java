/*
 * Adds a new GLESSurfaceView to an activity's window, alongside its existing content, using the
 * given layout parameters when run; failures are reported through sendError instead of being
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.forter.mobile.fortersdk.api.ForterClientProxy;
import com.forter.mobile.fortersdk.widgets.GLESSurfaceView;

public final class GlSurfaceAttacher implements Runnable {
    private final Activity activity;
    private final Window window;
    private final WindowManager.LayoutParams layoutParams;

    public GlSurfaceAttacher(Activity activity, Window window, WindowManager.LayoutParams layoutParams) {
        this.activity = activity;
        this.window = window;
        this.layoutParams = layoutParams;
    }

    /**
     * addContentView changes the view hierarchy, so run this on the window's UI thread, for
     * example through runOnMainThread.
     */
    @Override public final void run() {
        try {
            GLESSurfaceView prev = new GLESSurfaceView(activity);
            window.addContentView(prev, layoutParams);
        } catch (final Throwable t) {
            ForterClientProxy.getInstance().sendError("Failed attaching GLESSurfaceView", t.toString());
        }
    }
}
