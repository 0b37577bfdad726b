/*
 * Checks whether the app may draw over other apps. hasPermission rechecks and pushes the answer
 * into permissionData for observers, while isOffline returns the same check without publishing it.
 * The two arrays pair request codes with the permissions they stand for.
 */
package app.session;

import android.Manifest;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.MutableLiveData;

import com.cybedex.common.MyleApplication;

/**
 * The overlay ("draw over other apps") permission: the check, its last published state and the
 * screen that waits for the settings result.
 */
public class PermissionListener {

    /** The permissions that request code 3 (the overlay settings screen) stands for. */
    public static final String[] permissions = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};

    /** The permissions that the camera screen requests (request code 1). */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    public PermissionResultListener permissionListener;
    public final MutableLiveData<Boolean> permissionData = new MutableLiveData<>();

    public static boolean isGranted() {
        // Below Android M there is no runtime overlay setting, so those devices always count as
        // granted. From M on, the answer comes from the system for the application context.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(MyleApplication.instance);
    }

    /** Checks the permission again and publishes the result to permissionData. */
    public boolean hasPermission() {
        boolean granted = isGranted();
        // LiveData.setValue must run on the main thread, so hasPermission is for main-thread
        // callers.
        permissionData.setValue(granted);
        return granted;
    }

    /** The overlay's hide check (FloatingMenuView.hideIfOffline): true while the overlay may be drawn, and so hidden. */
    public boolean isOffline() {
        return isGranted();
    }

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
