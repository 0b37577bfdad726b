/*
 * Marks a car active in the local store after the server accepts the change, then refetches the
 * account. Errors and exceptions change nothing.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import retrofit2.Response;

public class SetCarActiveCallback extends ErrorHandlingCallback<BaseResponse> {

    public final String carId;

    public final VehicleViewModel viewModel;

    public SetCarActiveCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError, String str) {
        super(mapViewModel, showProgress, handleErrors, null);
        this.viewModel = vehicleViewModel;
        this.carId = str;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable th) {
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        response.code();
        BaseResponse body = response.body();
        if (body != null) {
            body.toString();
        }
        // The id and the "active" state come from the constructor, so this update runs even when
        // the response body is null.
        this.viewModel.driverRepository.carStore.carStore.updateState(this.carId, "active");
        this.viewModel.driverRepository.fetchAccount();
    }
}
