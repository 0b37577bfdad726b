/*
 * An OkHttp interceptor that reads the token from SessionManager on every request, so a token
 * stored or cleared at login or logout applies to the very next call.
 */
package app.network;

import android.text.TextUtils;

import java.io.IOException;

import app.session.SessionManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the driver's access token, as SessionManager stores it, as a bearer token. Without a
 * stored token the request goes out unchanged, and the server refuses it.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SessionManager.getInstance().getAccessToken();
        Request request = chain.request();
        // isEmpty treats both a null and an empty token as no token, so neither sends a bare
        // Bearer header.
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any Authorization header the request already carried rather than
            // adding a second one.
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
