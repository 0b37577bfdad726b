/*
 * Handles a retried route request in the same way as RequestRouteCallback: every outcome posts
 * true to errorEvents, and a successful call that returns a body first asks the repository to
 * refetch the account.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.RequestRouteResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class RequestRouteRetryCallback extends ErrorHandlingCallback<RequestRouteResponse> {
	public final DriverRepository repository;

	public RequestRouteRetryCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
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
			// The refetch runs only when the body was parsed, and it comes before the event is
			// posted.
			driverRepository.fetchAccount();
			String requestRouteResponse = data.toString();
		}
		// Success posts the same true value as an error or an exception, so observers of
		// errorEvents see one value for all three outcomes.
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
