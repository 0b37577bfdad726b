/*
 * Publishes an image upload result through the view model's uploadResult: the parsed body on
 * success and null on error or exception. A successful reply without a body also yields null, so
 * by value alone observers cannot tell it from a failure.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.UploadImageResponse;

import retrofit2.Response;

public class UploadImageCallback extends ErrorHandlingCallback<UploadImageResponse> {

    public final VehicleViewModel viewModel;

    public UploadImageCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError) {
        super(mapViewModel, showProgress, handleErrors, null);
        this.viewModel = vehicleViewModel;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        this.viewModel.uploadResult.setValue(null);
    }

    @Override
    public void onException(Throwable th) {
        this.viewModel.uploadResult.setValue(null);
    }

    @Override
    public void onSuccess(Response<UploadImageResponse> response) {
        UploadImageResponse uploadImageResponse = response.body();
        if (uploadImageResponse != null) {
            uploadImageResponse.toString();
        }
        // uploadResult is set whether or not the body is null.
        this.viewModel.uploadResult.setValue(uploadImageResponse);
    }
}
