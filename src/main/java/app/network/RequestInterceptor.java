/*
 * Rebuilds each request with an Accept header before passing it down the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks every endpoint for JSON, the only format the app's converters read.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any Accept header the caller set.
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}
