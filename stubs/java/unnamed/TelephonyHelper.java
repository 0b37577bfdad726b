/* Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it). */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class TelephonyHelper {
    private TelephonyHelper() {}

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
