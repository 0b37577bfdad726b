/*
 * Sends network requests over HTTP on a scheduled thread pool and retries failed ones after a
 * fixed delay. executeRequest opens a connection suited to the request kind, writes any POST body
 * and passes the response to the request's listener. On an I/O failure, onRequestFailed either
 * reschedules executeRequest or reports a final error response. pendingCount is decremented once
 * per request that reaches a final outcome, not on each retry. ConnectionTimeoutSetter refreshes
 * the shared configuration field before every connection.
 */
package unnamed;

import android.text.TextUtils;

import com.forter.mobile.fortersdk.api.ForterClient;
import com.forter.mobile.fortersdk.models.ForterSDKConfiguration;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

public final class RequestDispatcher {
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    public final HttpRequester transport = new HttpRequester(new ConnectionFactory());
    public final ScheduledExecutorService scheduler;
    public ForterSDKConfiguration configuration = null;

    public RequestDispatcher() {
        ForterSDKConfiguration configuration = ForterClient.getInstance().getCurrentConfiguration();
        this.configuration = configuration;
        // Falls back to a single thread when there is no configuration or its pool size is not
        // positive.
        int threadPoolSize = (configuration != null && configuration.getNetworkExecutorThreadPoolSize() > 0) ? this.configuration.getNetworkExecutorThreadPoolSize() : 1;
        this.scheduler = Executors.newScheduledThreadPool(threadPoolSize);
    }

    /**
     * Null is ignored and any IOException is swallowed, so cleanup cannot override the request's
     * own outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    public final void onRequestFailed(final NetworkRequest networkRequest, IOException error) {
        try {
            // getAndIncrement compares the count as it was before this failure. With a maximum of
            // 2, the values 0, 1 and 2 each lead to a retry, so three retries happen before the
            // final report. A null configuration means no retry.
            final boolean retry = configuration != null && networkRequest.retryCount.getAndIncrement() <= configuration.getNetworkMaxRetries();

            if (retry) {
                // The retry runs one second later on the scheduler and leaves pendingCount
                // unchanged, because the request is still outstanding.
                this.scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        executeRequest(RequestDispatcher.this, networkRequest);
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            } else {
                HttpResponse response;

                if (error instanceof HttpRequester.HttpStatusException) {
                    HttpRequester.HttpStatusException httpException = (HttpRequester.HttpStatusException) error;
                    response = new HttpResponse(httpException.statusCode, httpException.responseBody);
                } else {
                    // Other I/O failures have no HTTP status, so code 999 with a fixed message
                    // marks them for the listener.
                    response = new HttpResponse(999, "IOException -> can not parse result");
                }

                if (networkRequest.listener != null) {
                    networkRequest.listener.onResponse(networkRequest, response);
                }
                this.pendingCount.decrementAndGet();
            }
        }
        catch (Exception ex) {
            // Any exception here still decrements the count so it
            // cannot stay raised.
            pendingCount.decrementAndGet();
        }
    }

    public static void executeRequest(RequestDispatcher dispatcher, NetworkRequest networkRequest) {
        if (networkRequest == null) {
            return;
        }
        HttpRequester.HttpConnection connection = null;
        try {
            ConnectionTimeoutSetter connectionTimeoutSetter = new ConnectionTimeoutSetter(dispatcher, networkRequest);
            // Request types are one-based. The switch map sends type 2 to the hand-built POST path
            // and every other type to the transport's default connection.
            switch (RequestKindSwitchMap.mapping[networkRequest.type - 1]) {
                case 1: {
                    HttpURLConnection urlConnection = dispatcher.transport.connector.open(networkRequest.url);
                    ConnectionFactory.setHeaders(urlConnection, networkRequest.headers);
                    urlConnection.setRequestMethod("POST");
                    urlConnection.setDoOutput(true);
                    ForterSDKConfiguration currentConfiguration = ForterClient.getInstance().getCurrentConfiguration();
                    // Compress the request body when the configuration enables gzip
                    if (currentConfiguration != null && currentConfiguration.isGZIPEnabled()) {
                        // The header is set before the stream is opened and is read back below to
                        // decide whether to wrap the output in gzip. A chunk length of 0 selects
                        // the default chunk size, since the compressed length is not known in
                        // advance.
                        urlConnection.setRequestProperty("Content-Encoding", "gzip");
                        urlConnection.setChunkedStreamingMode(0);
                    }
                    // This must come before getOutputStream, because that call connects and a
                    // connect timeout set afterwards has no effect.
                    connectionTimeoutSetter.applyTimeout(urlConnection);
                    OutputStream stream = TextUtils.equals("gzip", urlConnection.getRequestProperty("Content-Encoding"))
                            ? new GZIPOutputStream(urlConnection.getOutputStream())
                            : urlConnection.getOutputStream();
                    connection = new ErrorResponseConnection(urlConnection, stream);
                    break;
                }
                default:
                    connection = dispatcher.transport.openConnection(networkRequest.url, networkRequest.headers, connectionTimeoutSetter);
                    break;
            }

            if (networkRequest instanceof PostRequest) {
                PostRequest postRequest = (PostRequest) networkRequest;
                if (postRequest.body != null) {
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.output, Charset.forName("UTF-8")));
                    try {
                        String body = postRequest.body;
                        writer.write(body);
                    } finally{
                        try {
                            // Closing the writer also closes the underlying stream; for gzip this
                            // writes the compressed trailer before the response is read.
                            writer.close();
                        } catch (IOException ignored) {}
                    }
                }
            }

            HttpResponse response = new HttpResponse(connection);
            if (networkRequest.listener != null){
                networkRequest.listener.onResponse(networkRequest,response);
            }
            dispatcher.pendingCount.decrementAndGet();
        } catch (HttpRequester.HttpStatusException e) {
            dispatcher.onRequestFailed(networkRequest,e);
        } catch (IOException e) {
            dispatcher.onRequestFailed(networkRequest,e);
        } finally {
            // Each attempt closes its own connection, so a scheduled retry opens a new one.
            closeQuietly(connection);
        }
    }
}
