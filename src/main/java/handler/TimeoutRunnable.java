/*
 * A self-rescheduling check that the overlay permission screen posts to its own handler. It shares
 * the activity's permissionHelper, startTime and handler.
 */
package handler;

import com.cybedex.driver2.ui.permission.RequestOverlayPermissionActivity;

import app.session.TimeProvider;

/**
 * While the system's overlay setting is open, checks every second whether the permission was
 * given, and closes the prompt once it is. It stops checking a minute after the setting opened.
 */
public final class TimeoutRunnable implements Runnable {

    /**
     * The one-minute limit is measured from activity.startTime with the shared TimeProvider clock.
     */
    public static final long TIMEOUT_MS = 60 * 1000;

    public final RequestOverlayPermissionActivity activity;

    public TimeoutRunnable(RequestOverlayPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.permissionHelper.hasPermission()) {
            activity.finish();
        } else if (TimeProvider.getInstance().now() - activity.startTime < TIMEOUT_MS) {
            // The same instance is posted again, so only one check is pending at a time.
            activity.handler.postDelayed(this, 1000);
        }
    }
}
