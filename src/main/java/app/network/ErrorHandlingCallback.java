/*
 * Turns a Retrofit callback's outcome into busy-indicator, error-dialog and network-status
 * updates. onResponse treats 2xx as success and sends every other status to parseError, which
 * reads the error body, stores it in rawBody and logs the user out on an "invalid_token" body;
 * showError then picks the dialog text and posts an event. onFailure takes the same dialog path
 * with no body. On any response the app-wide networkError flag is cleared, and on a failure it is
 * raised. The busy indicator is switched on in the constructor and off in either callback, so it
 * stays on from construction until the call completes.
 */
package app.network;

import android.os.Bundle;
import android.text.TextUtils;

import app.ui.screens.MapViewModel;
import app.util.AddressFormatter;

import com.google.gson.Gson;
import com.cybedex.common.MyleApplication;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.Event;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.R;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ErrorHandlingCallback<T> implements Callback<T> {

    public String rawBody;
    public final MapViewModel progressController;
    public final boolean showProgress, showErrors;
    public final CustomResponseError customError;
    public boolean notifyLocal;
    public boolean notifyLoading;

    /**
     * Turns the busy indicator on at construction, so it covers the time until onResponse or
     * onFailure turns it off; notifyLocal stays false with this constructor.
     */
    public ErrorHandlingCallback(MapViewModel progressController, boolean showProgress, boolean showErrors, CustomResponseError customError) {
        this.progressController = progressController;
        this.showProgress = showProgress;
        this.showErrors = showErrors;
        notifyLoading = true;
        if(showProgress && progressController != null) {
            progressController.setBusy(true);
        }
        this.customError = customError;
    }

    /**
     * Same as the other constructor but also sets notifyLocal, which makes showError post the
     * event to the view model's messages as well as its events.
     */
    public ErrorHandlingCallback(MapViewModel progressController, boolean showProgress, boolean showErrors, CustomResponseError customError, boolean notifyLocal) {
        this.progressController = progressController;
        this.showProgress = showProgress;
        this.showErrors = showErrors;
        notifyLoading = true;
        if(showProgress && progressController != null) {
            progressController.setBusy(true);
        }
        this.customError = customError;
        this.notifyLocal = notifyLocal;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Request req = call.request();

        if(showProgress && progressController != null) {
            progressController.setBusy(false);
        }

        // Only 200-299 counts as success; a 3xx status takes the error path here.
        if(response.code() >= 200 && response.code() < 300) {
            onSuccess(response);
        } else {
            ErrorResponse errorResponse = parseError(response);
            if(showErrors)
                showError(errorResponse, customError, progressController, notifyLocal);
            onError(errorResponse);
        }
        // Any HTTP response, success or error, clears the network-error flag, because the server
        // was reached.
        MyleApplication.instance.networkError.setValue(false);
    }

    public void onSuccess(Response<T> response) { throw null; }

    public void onError(ErrorResponse errorResponse) { throw null; }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if(showProgress && progressController != null) {
            progressController.setBusy(false);
        }
        // parseError(null) returns null, so the dialog falls back on the custom or default text.
        if(showErrors)
            showError(parseError(null), customError, progressController, notifyLocal);
        // Both constructors set notifyLoading to true, so a failure raises the flag unless a
        // caller clears the field.
        if (notifyLoading) {
            MyleApplication.instance.networkError.setValue(true);
        }


        Request req = call.request();

        onException(t);
    }

    public void onException(Throwable throwable) { throw null; }

    public final ErrorResponse parseError(Response<T> response) {
        ErrorResponse errorResponse = null;
        // With a null response nothing is read and rawBody keeps its previous value. Read and
        // parse exceptions are swallowed, which leaves errorResponse null.
        if (response != null) {
            ResponseBody response2 = response.errorBody();
            String errorBody = "";
            if (response2 != null) {
                try {
                    errorBody = response2.string();
                } catch (IOException e) {
                    e.toString();
                }
                try {
                    errorResponse = new Gson().fromJson(errorBody, ErrorResponse.class);
                } catch (Exception e) {
                    e.toString();
                }
            }
            rawBody = errorBody;
        }
        if (errorResponse != null) {
            errorResponse.toString();
            // The token check looks at the body field, not the title: a body of exactly
            // "invalid_token" logs the user out before the error is returned.
            String errorType = errorResponse.getBody();
            if(!TextUtils.isEmpty(errorType) && errorType.equals("invalid_token")) {
                MyleApplication.instance.logout();
            }
        }
        return errorResponse;
    }

    /**
     * Server title and body win. Each custom value is used only where the server value is empty
     * and favorServerError is false, and the default resource strings replace both only when both
     * are still empty. Example: a server title of "", a body of "Bad zip", a custom title of
     * "Please try again" and favorServerError false give the title "Please try again" and the
     * message "Bad zip".
     */
    public static void showError(ErrorResponse errorResponse, CustomResponseError customError, MapViewModel viewModel, boolean notifyLocal) {
        String title = null, message = null;
        if(errorResponse != null) {
            title = errorResponse.getTitle();
            message = errorResponse.getBody();
        }
        if(customError != null) {
            boolean favorServerError = customError.getFavorServerError();
            String customTitle = customError.getDialogTitle();
            String customMessage = customError.getDialogMessage();
            if(!TextUtils.isEmpty(customTitle) && TextUtils.isEmpty(title) && !favorServerError)
                title = customTitle;
            if(!TextUtils.isEmpty(customMessage) && TextUtils.isEmpty(message) && !favorServerError)
                message = customMessage;
        }
        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            title = MyleApplication.instance.getResources().getString(R.string.dialog_retrofit_error_title);
            message = MyleApplication.instance.getResources().getString(R.string.dialog_retrofit_error_message);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", AddressFormatter.format(title));
        bundle.putString("message", AddressFormatter.format(message));
        Event event = new Event(3, bundle);
        // With a view model the event goes to its events, and also to its messages when
        // notifyLocal is set; without a view model it goes to the application's events.
        if(viewModel != null) {
            viewModel.events.setValue(event);
            if (notifyLocal) {
                viewModel.messages.setValue(event);
            }
        }
        else
            MyleApplication.instance.events.setValue(event);
    }
}
