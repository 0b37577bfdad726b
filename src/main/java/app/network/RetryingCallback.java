/*
 * Retries a Retrofit call by cloning the original call and enqueuing the clone with this same
 * callback, because a Retrofit Call can run only once. After the retries run out, the last
 * response or failure goes to the wrapped callback of ResponseRetryCallback.
 */
package app.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetryingCallback<T> implements Callback<T> {
    public final Call<T> call;
    public final int maxRetries;
    public int retryCount;


    public RetryingCallback(Call<T> call, int maxRetries) {
        this.call = call;
        this.maxRetries = maxRetries;
    }

    public void onResponse(Call<T> call, Response<T> response) {
        // Statuses 200-399 pass straight through. retryCount++ < maxRetries allows maxRetries
        // retries, so a maxRetries of 2 gives three attempts in all.
        if (!((response.code() >= 200 && response.code() < 400)) && retryCount++ < maxRetries) {
            Call<T> newCall = this.call.clone();
            newCall.enqueue(this);
        }
        else {
            ((ResponseRetryCallback) this).callback.onResponse(call, response);
        }
    }

    public void onFailure(Call<T> call, Throwable t) {
        t.getMessage();
        if (retryCount++ < maxRetries) {
            Call<T> newCall = this.call.clone();
            newCall.enqueue(this);
        }
        else {
            ((ResponseRetryCallback) this).callback.onFailure(call, t);
        }
    }

}
