package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.map.RideManager;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * busy returns to false on every outcome. Success also clears the pending ride and refetches stops
 * first.
 */
public class ProgressBaseResponseCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository viewModel;

	public ProgressBaseResponseCallback(DriverRepository viewModel, MapViewModel viewModel1, boolean showProgress, boolean showErrors,
										CustomResponseError customResponseError, boolean notifyOnSuccess) {
		// notifyOnSuccess is passed to the base class.
		super(viewModel1, showProgress, showErrors, null, notifyOnSuccess);
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		response.code();
		RideManager.getInstance().onPendingRideReceived(null);
		this.viewModel.fetchStops();
		this.viewModel.requestPending = false;
	}

	@Override
	public void onError(ErrorResponse error) {
		this.viewModel.requestPending = false;
	}

	@Override
	public void onException(Throwable throwable) {
		this.viewModel.requestPending = false;
	}
}
