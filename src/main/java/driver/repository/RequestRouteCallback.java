package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.RequestRouteResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * Refetches the account when a body arrives, then signals errorEvents whatever the outcome.
 */
public class RequestRouteCallback extends ErrorHandlingCallback<RequestRouteResponse> {
	public final DriverRepository viewModel;

	public RequestRouteCallback(DriverRepository viewModel, MapViewModel viewModel1, boolean showProgress, boolean showErrors,
								CustomResponseError customResponseError) {
		// customResponseError is passed to the base class here.
		super(viewModel1, showProgress, showErrors, customResponseError);
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(Response<RequestRouteResponse> response) {
		response.code();
		RequestRouteResponse data = response.body();
		// The account is refetched only when a body arrived.
		if (data != null) {
			DriverRepository driverRepository = this.viewModel;
			driverRepository.fetchAccount();
			String requestRouteResponse = data.toString();
		}
		// errorEvents gets TRUE on success too, exactly as on error and exception.
		this.viewModel.errorEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onError(ErrorResponse error) {
		this.viewModel.errorEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onException(Throwable throwable) {
		this.viewModel.errorEvents.setValue(Boolean.TRUE);
	}
}
