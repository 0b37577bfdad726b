/*
 * Pairs a retried call with the ErrorHandlingCallback that RetryingCallback hands the final
 * response or failure to.
 */
package app.network;

import retrofit2.Call;

public class ResponseRetryCallback extends RetryingCallback<Object> {

    public final ErrorHandlingCallback callback;

    public ResponseRetryCallback(Call call, int maxRetries, ErrorHandlingCallback callback) {
        super(call, maxRetries);
        this.callback = callback;
    }
}
