/*
 * Checks the location permission that lets the app read location in the background, choosing it by
 * the running Android version.
 */
package permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecks {

    /**
     * Whether location may be read in the background: the background-location permission from
     * Android 10, the fine-location permission before it.
     */
    public static boolean isAllowed(Context context) {
        // Q is API 29. On 29 and later only the background permission counts, so fine location
        // alone returns false there.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.ACCESS_BACKGROUND_LOCATION
                : Manifest.permission.ACCESS_FINE_LOCATION;
        // Returns true only for PERMISSION_GRANTED; a denied or never-requested permission gives
        // false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
