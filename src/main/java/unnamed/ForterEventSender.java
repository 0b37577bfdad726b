/*
 * Turns SDK events into JSON and queues them as HTTP requests. prepareEvent adds the identity
 * fields and timestamps, sendEvent optionally encodes and signs the payload, builds a GET or POST
 * request and passes it to enqueueRequest. enqueueRequest runs the interceptors and then hands the
 * request to the dispatcher's scheduler. The configuration field is shared state: the constructor
 * and prepareEvent reload it from the client, and compressEvent and sendEvent read it. Responses
 * come back through responseListener, which forwards each one to every registered listener in
 * order.
 */
package unnamed;

import android.net.Uri;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.interfaces.IForterEvent;
import com.forter.mobile.fortersdk.interfaces.INetworkResponseListener;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ForterEventSender {
    public ForterSDKConfiguration configuration = null;
    /**
     * A single listener instance is passed to every request, so listeners added to the list later
     * also receive responses for requests already queued.
     */
    public INetworkResponseListener responseListener = new INetworkResponseListener() {
        @Override
        public final void onResponse(NetworkRequest request, HttpResponse response) {
            for (INetworkResponseListener listener : listeners) {
                listener.onResponse(request, response);
            }
        }
    };

    public RequestDispatcher executor;
    public List<RequestInterceptor> interceptors;
    public List<INetworkResponseListener> listeners;
    public Map<String, String> headers;

    /**
     * Default headers are filled only when a current configuration exists at construction time;
     * otherwise requests carry an empty header map.
     */
    public ForterEventSender() {
        this.executor = new RequestDispatcher();
        this.interceptors = new ArrayList<>();
        this.listeners = new ArrayList<>();

        HashMap<String, String> defaultHeaders = new HashMap<>();
        configuration = ForterClient.getInstance().getCurrentConfiguration();
        if (configuration != null) {
            defaultHeaders.put("User-agent", configuration.getDefaultUserAgent());
            defaultHeaders.put("x-forter-siteid", configuration.getSiteId());
            defaultHeaders.put("x-forter-nativeapp", PackageUtils.getNativeAppName());
        }
        this.headers = defaultHeaders;

        interceptors.add(new RequestLogger());
        listeners.add(new ResponseLogger());
    }

    /**
     * The fields are added in order, so a JSONException leaves the earlier ones in place and the
     * partly filled object is still returned.
     */
    public final JSONObject prepareEvent(IForterEvent event) {
        JSONObject json = event.toJSON();

        try {
            // Refreshing here updates the shared configuration that compressEvent and sendEvent
            // later read.
            configuration = ForterClient.getInstance().getCurrentConfiguration();

            String mobileUid = configuration == null ? null : configuration.getMobileUid();
            // An absent value is written as JSON null rather than omitted, so the key is always
            // present.
            json.put("mobileUID", mobileUid == null ? JSONObject.NULL : mobileUid);

            String accountId = configuration == null ? null : configuration.getCurrentAccountId();
            json.put("accountID", accountId == null ? JSONObject.NULL : accountId);

            json.put("timestamp", Long.toString(event.getTimestamp()));
            json.put("sentTS", Long.toString(System.currentTimeMillis()));
        } catch (JSONException ignored) {
        }

        return json;
    }

    /**
     * Wraps the encoded event as data with type enc, plus a signature and the mobile UID. Any
     * failure, including a null configuration, returns the original event unchanged.
     */
    public final JSONObject compressEvent(JSONObject event) {
        try {
            JSONObject compressedEvent = new JSONObject();

            String stream = ByteDecoder.encode(event.toString());

            compressedEvent.put("data", stream);
            compressedEvent.put("type", "enc");

            // The signature covers the site id joined with the encoded length, so site id s1 and a
            // 120-character stream sign the string s1120.
            String signature = PackageUtils.sign(configuration.getSiteId() + stream.length());
            compressedEvent.put("signature", signature);

            String mobileUid = configuration.getMobileUid();
            compressedEvent.put("mobileUID", mobileUid == null ? JSONObject.NULL : mobileUid);

            return compressedEvent;
        } catch (Exception ignored) {
        }

        return event;
    }

    public static String baseUrl = "";

    /**
     * Builds the endpoint URL for a given message type: {baseUrl}/{encoded type name}.
     *
     * @param endpoint message type, 1 for CONNECT or 2 for DATA.
     * @return endpoint URL.
     */
    public static String endpointPath(int endpoint) {
        return baseUrl + "/" + PackageUtils.urlEncode(MessageType.typeName(endpoint));
    }
    public static String tag = "";

    public final void enqueueRequest(NetworkRequest request) {
        try {
            // Interceptors run in list order. An exception skips the remaining ones, but the
            // request is still dispatched, and the returned request is ignored.
            for (RequestInterceptor interceptor : interceptors) {
                if (interceptor != null) interceptor.intercept(request);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        RequestDispatcher dispatcher = this.executor;
        try {
            // The pending counter is raised before submission, so it includes a request even if
            // submit then throws.
            dispatcher.pendingCount.incrementAndGet();
            dispatcher.scheduler.submit(new RequestTask(dispatcher, request));
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a pre-serialized event. Compresses it and/or sends it as a GET request as configured.
     */
    public final boolean sendEvent(String tag, String endpoint, JSONObject jsonEvent) {
        try {
            // A null configuration throws here, and the catch turns that into a false return with
            // nothing queued.
            JSONObject eventData = (configuration.shouldCompressEvents() ? compressEvent(jsonEvent) : jsonEvent);

            NetworkRequest request;

            if (configuration.shouldForceGETRequests()) {
                // Build GET URL with each event field as a query param
                String url = endpoint;
                try {
                    Uri.Builder builder = Uri.parse(endpoint).buildUpon();
                    // Each top-level field becomes a query parameter. If any step fails, the bare
                    // endpoint is used and the fields are dropped.
                    for (Iterator<String> it = eventData.keys(); it.hasNext();) {
                        String key = it.next();
                        builder.appendQueryParameter(key, eventData.getString(key));
                    }
                    url = builder.build().toString();
                } catch (Exception ignored) {
                }
                request = new GetRequest(url, responseListener);
            } else {
                request = new PostRequest(endpoint, eventData, responseListener);
            }

            // Apply default headers if any
            if (headers != null) request.headers = headers;

            enqueueRequest(request);
            return true;
        } catch (Exception e) {
            "Failed to create and queue request: ".concat(String.valueOf(tag));
            return false;
        }
    }

}
