/*
 * Resets the repository's requestPending flag after a success, an error response or an exception.
 * On success it first reports a null pending ride to RideManager and asks the repository to fetch
 * stops.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.map.RideManager;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class ProgressBaseResponseCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository repository;

	public ProgressBaseResponseCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
										CustomResponseError customResponseError, boolean notifyOnSuccess) {
		// Forwards notifyOnSuccess through the base class's five-argument constructor, while
		// customResponseError is replaced by null.
		super(mapViewModel, showProgress, showErrors, null, notifyOnSuccess);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		response.code();
		RideManager.getInstance().onPendingRideReceived(null);
		this.repository.fetchStops();
		// On success the reset comes after the ride and stop calls above.
		this.repository.requestPending = false;
	}

	@Override
	public void onError(ErrorResponse error) {
		// Error responses and exceptions reset the flag too, but skip the ride and stop refresh.
		this.repository.requestPending = false;
	}

	@Override
	public void onException(Throwable throwable) {
		this.repository.requestPending = false;
	}
}
