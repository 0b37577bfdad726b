/*
 * Handles the response to the profile update request. A response with a body makes it ask the
 * driver repository to fetch the account again and post a NavigationEvent. The vehicle view model
 * supplies both the repository and the LiveData the event goes to. Progress and error handling are
 * configured through the flags passed to ErrorHandlingCallback.
 */
package settings;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * Once the server has the edited profile, the account is fetched again and the profile screen
 * closes.
 */
public class UpdateAccountCallback extends ErrorHandlingCallback<BaseResponse> {
    public final VehicleViewModel vehicle;

    /**
     * The controller and flags go straight to ErrorHandlingCallback; only vehicle is kept here.
     */
    public UpdateAccountCallback(VehicleViewModel vehicle, MapViewModel controller, boolean showBlurredProgress, boolean autoHandleFirstError, CustomResponseError customError) {
        super(controller, showBlurredProgress, autoHandleFirstError, customError);
        this.vehicle = vehicle;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        // A null body skips both steps, so neither the refetch nor the navigation happens.
        if (response.body() != null) {
            vehicle.driverRepository.fetchAccount();
            vehicle.navigation.setValue(new NavigationEvent());
        }
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable throwable) {
    }
}
