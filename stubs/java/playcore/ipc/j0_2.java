/*
 * Stand-in for Play Core's Play Store check (the served review package's own check also verifies
 * the store's signing certificate, which no store here can carry): the store app counts as present
 * when its package is installed and enabled.
 */
package playcore.ipc;

import android.content.Context;
import android.content.pm.PackageManager;

public final class j0_2 {

    private j0_2() {}

    public static boolean b(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.android.vending", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
