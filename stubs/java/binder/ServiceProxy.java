/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: a connected service, its interface name and binder. */
package binder;

import android.os.IBinder;

public final class ServiceProxy {
    public final String descriptor;
    public final IBinder remote;

    public ServiceProxy(String descriptor, IBinder remote) {
        this.descriptor = descriptor;
        this.remote = remote;
    }
}
