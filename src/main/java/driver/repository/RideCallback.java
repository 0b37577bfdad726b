/*
 * When a successful ride fetch returns a body, hands the contained ride and the repository's
 * RideHolder to a RideCacheTask, which runs on a new thread. Error responses, exceptions and a
 * null body start nothing.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.Ride;
import com.cybedex.driver2.model.api.response.GetRideResponse;

import java.util.Objects;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class RideCallback extends ErrorHandlingCallback<GetRideResponse> {
	public final DriverRepository repository;

	public RideCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
						CustomResponseError customResponseError) {
		// Null goes to the base class in place of the given customResponseError.
		super(mapViewModel, showProgress, showErrors, null);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<GetRideResponse> response) {
		response.code();
		GetRideResponse data = response.body();
		if (data != null) {
			RideHolder cacheCleaner = this.repository.cacheCleaner;
			// A null ride from the body is passed on unchecked.
			Ride ride = data.getRide();
			// Throws NullPointerException here, on the callback's thread, if the repository has no
			// RideHolder, instead of failing later inside the worker.
			Objects.requireNonNull(cacheCleaner);
			// A new thread is created for each response, and this method returns without waiting
			// for the task to finish.
			Thread cleanerThread = new Thread(new RideCacheTask(cacheCleaner, ride));
			cleanerThread.start();
		}
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
	}
}
