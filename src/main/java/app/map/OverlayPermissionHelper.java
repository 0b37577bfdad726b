/*
 * Launches the overlay permission request screen at most once per instance, and only while an
 * active ride status exists and the permission is missing. The grant check comes from the
 * PermissionListener base through isGranted. showOverlayPermissionPrompt both decides whether to
 * prompt and starts the screen.
 */
package app.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import app.session.PermissionListener;

import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.ui.permission.RequestOverlayPermissionActivity;

public class OverlayPermissionHelper extends PermissionListener {

    @SuppressLint("StaticFieldLeak")
    public static OverlayPermissionHelper instance;

    /**
     * Set once the request screen has been started; nothing here resets it, so later prompts
     * return false.
     */
    public boolean overlayPromptShown = false;

    public static OverlayPermissionHelper getInstance() {
        if (instance == null) {
            synchronized (OverlayPermissionHelper.class) {
                if (instance == null) {
                    instance = new OverlayPermissionHelper();
                }
            }
        }

        return instance;
    }

    public boolean needsOverlayPrompt(Context context) {
        RideStatus rideStatus = RideManager.getInstance().rideStatusData.getValue();
        // Calling this can itself start the request screen as a side effect.
        boolean promptShown = showOverlayPermissionPrompt(context);
        return !promptShown && rideStatus != null && isGranted();
    }

    public boolean showOverlayPermissionPrompt(Context context) {
        RideStatus rideStatus = RideManager.getInstance().rideStatusData.getValue();
        boolean overlayGranted = isGranted();
        if (rideStatus != null &&
                !overlayGranted &&
                !overlayPromptShown
        ) {
            overlayPromptShown = true;

            Intent intent = new Intent(MyleDriverApplication.instance, RequestOverlayPermissionActivity.class);
            // NEW_TASK is needed because the intent may be started from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

            return true;
        }
        return false;
    }


}
