/* Stand-in for a Firebase Auth internal (not served) that versioning.ResultHolder calls: the failure status for an error code. */
package f8;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class h_2 {
    private h_2() {}

    public static Status a(String code) {
        return new Status(CommonStatusCodes.ERROR, code);
    }
}
