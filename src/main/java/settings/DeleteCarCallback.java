/*
 * After the server confirms a car deletion, removes that car from the local car store, refetches
 * the account and returns to the vehicle screen. Error and exception results do nothing here.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import retrofit2.Response;

public class DeleteCarCallback extends ErrorHandlingCallback<BaseResponse> {

    public final String carId;

    public final VehicleViewModel viewModel;

    public DeleteCarCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError, String str) {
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
        // The id comes from the constructor, not from the response, so the local delete runs even
        // when the body is null.
        this.viewModel.driverRepository.carStore.carStore.deleteById(this.carId);
        this.viewModel.driverRepository.fetchAccount();
        this.viewModel.openVehicleScreen();
    }
}
