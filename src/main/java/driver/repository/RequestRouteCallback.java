/*
 * Handles a route request result. Every outcome posts true to the repository's errorEvents, and a
 * successful call that returns a body first triggers an account refetch.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.RequestRouteResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class RequestRouteCallback extends ErrorHandlingCallback<RequestRouteResponse> {
	public final DriverRepository repository;

	public RequestRouteCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
								CustomResponseError customResponseError) {
		// The given customResponseError is forwarded to the base class.
		super(mapViewModel, showProgress, showErrors, customResponseError);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<RequestRouteResponse> response) {
		response.code();
		RequestRouteResponse data = response.body();
		if (data != null) {
			DriverRepository driverRepository = this.repository;
			// The account refresh is started before the event is posted, and only when a body was
			// parsed.
			driverRepository.fetchAccount();
			String requestRouteResponse = data.toString();
		}
		// Success posts the same true value as the error and exception paths below, so this event
		// alone does not tell observers which outcome occurred.
		this.repository.errorEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onError(ErrorResponse error) {
		this.repository.errorEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onException(Throwable throwable) {
		this.repository.errorEvents.setValue(Boolean.TRUE);
	}
}
