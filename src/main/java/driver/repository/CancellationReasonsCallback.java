/*
 * Publishes the body of a successful cancellation-reasons call to the repository's
 * cancellationReasonsEvents; failures publish nothing.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.GetCancellationReasonsResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class CancellationReasonsCallback extends ErrorHandlingCallback<GetCancellationReasonsResponse> {
	public final DriverRepository repository;

	public CancellationReasonsCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
									   CustomResponseError customResponseError) {
		// Null is passed for the map view model as well as the custom error, so the incoming
		// mapViewModel never reaches the base callback.
		super(null, showProgress, showErrors, null);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<GetCancellationReasonsResponse> response) {
		response.code();
		GetCancellationReasonsResponse data = response.body();
		// There is no null check here: a successful response without a body posts null to
		// observers.
		this.repository.cancellationReasonsEvents.setValue(data);
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
	}
}
