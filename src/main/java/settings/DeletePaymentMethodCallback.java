/*
 * On a successful payment method deletion, removes the method named by the response's id from the
 * local payment store and raises the view model's dialog event. Errors and exceptions leave local
 * data and events untouched.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.DeletePaymentMethodResponse;

import retrofit2.Response;

public class DeletePaymentMethodCallback extends ErrorHandlingCallback<DeletePaymentMethodResponse> {

    public final VehicleViewModel viewModel;

    public DeletePaymentMethodCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError) {
        super(mapViewModel, showProgress, handleErrors, customResponseError);
        this.viewModel = vehicleViewModel;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable th) {
    }

    @Override
    public void onSuccess(Response<DeletePaymentMethodResponse> response) {
        response.code();
        DeletePaymentMethodResponse body = response.body();
        if (body != null) {
            body.toString();
            // Here the id is read from the response body, so a null body deletes nothing and fires
            // no dialog event.
            this.viewModel.driverRepository.paymentStore.store.deleteById(body.getId());
            this.viewModel.dialogEvent.setValue(Boolean.TRUE);
        }
    }
}
