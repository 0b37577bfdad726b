/*
 * Retrofit callback for rides requests. It sets requestCompleted to true on both a success and an
 * error response, so an observer of the view model learns that the request ended either way, while
 * alert and finish handling stay with ErrorHandlingCallback.
 */
package app.rides;

import app.network.ErrorHandlingCallback;
import retrofit2.Response;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

public class RidesRequestCallback extends ErrorHandlingCallback<BaseResponse> {

    public final RidesViewModel viewModel;

    /**
     * The alert model and both flags go to the base class; only the rides model is kept here.
     */
    public RidesRequestCallback(RidesViewModel viewModel, MapViewModel alertViewModel, boolean finishOnError, boolean showAlertOnError, CustomResponseError error) {
        super(alertViewModel, finishOnError, showAlertOnError, null);
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        BaseResponse body = response.body();
        viewModel.requestCompleted.setValue(true);
    }

    @Override
    public void onError(ErrorResponse baseErrorResponse) {
        viewModel.requestCompleted.setValue(true);
    }

    @Override
    public void onException(Throwable e) {}

}
