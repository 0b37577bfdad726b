/*
 * Sets the connect timeout of an HTTP connection for one network request and lengthens it on each
 * retry. It first refreshes the dispatcher's shared configuration, then stores the computed
 * timeout back on the request so the next retry builds on it.
 */
package unnamed;

import com.forter.mobile.fortersdk.api.ForterClient;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class ConnectionTimeoutSetter implements ConnectionCallback {
    public final RequestDispatcher dispatcher;
    public final NetworkRequest request;

    public final void applyTimeout(HttpURLConnection connection) {
        RequestDispatcher dispatcher = this.dispatcher;
        NetworkRequest request = this.request;
        Objects.requireNonNull(dispatcher);
        dispatcher.configuration = ForterClient.getInstance().getCurrentConfiguration();
        float timeoutBackoffMultiplier =  dispatcher.configuration.getNetworkTimeoutBackoffMultiplier();
        int initialSocketTimeout = dispatcher.configuration.getNetworkInitialSocketTimeout();
        int retryCount = request.retryCount.get();
        float priority = request.priority;
        // The first attempt uses the initial socket timeout. Each retry multiplies the stored
        // value by one plus the multiplier, so 5000 ms with a multiplier of 0.5 becomes 7500 and
        // then 11250.
        if (retryCount == 0) {
            priority = initialSocketTimeout;
        } else if (retryCount > 0) {
            priority += timeoutBackoffMultiplier * priority;
        }
        request.priority = priority;
        connection.setConnectTimeout(Math.round(priority));
        dispatcher.configuration.getNetworkMaxRetries();
    }

    public ConnectionTimeoutSetter(RequestDispatcher dispatcher, NetworkRequest request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }
}
