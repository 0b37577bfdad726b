/* Stand-in for a Firebase Auth internal (not served) that versioning.ResultHolder hands outcomes to: a failure status (d) or a response (f). */
package b6;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwp;

public interface ee {
    void d(Status status);

    void f(zzwp response);
}
