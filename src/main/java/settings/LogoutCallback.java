/*
 * Handles the server reply to a logout request by ending the session in the application once a
 * response body arrives. It is enqueued by SettingsClickListener after the server logout call, so
 * the local logout follows the server's answer rather than running alongside it.
 */
package settings;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.MyleDriverApplication;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class LogoutCallback extends ErrorHandlingCallback<BaseResponse> {

    public LogoutCallback(VehicleViewModel vehicle, MapViewModel controller, boolean showBlurredProgress, boolean autoHandleFirstError, CustomResponseError customError) {
        super(controller, showBlurredProgress, autoHandleFirstError, null);
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        response.code();
        BaseResponse body = response.body();
        // logout runs only for a response with a body; errors and exceptions do nothing here.
        if (body != null) {
            body.toString();
            MyleDriverApplication.instance.logout();
        }
    }

    /**
     * The error and exception hooks are empty, so a failed request leaves the local session in
     * place.
     */
    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable throwable) {
    }
}
