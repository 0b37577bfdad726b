package unnamed;

import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;

/** Response listener that reads the request URL and response status without acting on them. */
public final class ResponseLogger implements INetworkResponseListener {
    @Override
    public final void onResponse(NetworkRequest request, HttpResponse response) {
        String url = request.url;
        int status = response.statusCode;
    }
}
