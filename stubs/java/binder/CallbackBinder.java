/* Stand-in for a Google Play services / Play Core internal that nd.d_2 (a grab-bag copy of library helpers) names: the binder that carries a ResultCallback to the remote service. */
package binder;

import android.os.Binder;

import tasks.ResultCallback;

public final class CallbackBinder extends Binder {
    public final ResultCallback callback;

    public CallbackBinder(ResultCallback callback) {
        this.callback = callback;
    }
}
