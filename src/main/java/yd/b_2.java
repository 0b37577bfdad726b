/*
 * Cancellable, cloneable call over an OkHttp Request; v0 takes a d_2 callback.
 */
package yd;

import okhttp3.Request;

public interface b_2<T> extends Cloneable {
    Request request();
    void cancel();
    boolean isCanceled();
    void v0(d_2<T> callback);
    b_2<T> clone();
}
