/*
 * Handles the reply to a reset request. A success with a body logs the driver out of the
 * application and then posts an empty NavigationEvent to the view model. Errors and exceptions are
 * ignored here, so a failed reset keeps both the session and the current screen.
 */
package settings;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.MyleDriverApplication;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class ResetCallback extends ErrorHandlingCallback<BaseResponse> {
    public final VehicleViewModel vehicle;

    public ResetCallback(VehicleViewModel vehicle, MapViewModel controller, boolean showBlurredProgress, boolean autoHandleFirstError, CustomResponseError customError) {
        super(controller, showBlurredProgress, autoHandleFirstError, null);
        this.vehicle = vehicle;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        response.code();
        BaseResponse body = response.body();
        // Logout and navigation happen only when the response has a body; an empty body changes
        // nothing.
        if (body != null) {
            body.toString();
            // Logout comes before the navigation event, so whatever observes navigation sees the
            // session already ended.
            MyleDriverApplication.instance.logout();
            vehicle.navigation.setValue(new NavigationEvent());
        }
    }

    @Override
    public void onException(Throwable throwable) {
    }
}
