/*
 * Handles the result of uploading a signature for one ride and role. After a successful upload, if
 * the ride is RideManager's current pending ride and the role is rider, the returned rider
 * signature URL is written through the stop DAO, set on the pending ride, and the ride status is
 * posted again. statusEvents then gets true after any success, and false after an error response
 * or an exception.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.response.UploadSignatureResponse;

import app.dao.StopDao;
import app.map.RideManager;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class UploadSignatureCallback extends ErrorHandlingCallback<UploadSignatureResponse> {
	public final DriverRepository repository;
	/**
	 * Compared with the pending ride's id to decide whether the local update applies.
	 */
	public final String rideId;
	/**
	 * Only the exact value "rider" leads to a local update.
	 */
	public final String role;

	public UploadSignatureCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
								   CustomResponseError customResponseError, String rideId, String role) {
		super(mapViewModel, showProgress, showErrors, customResponseError);
		this.repository = repository;
		this.rideId = rideId;
		this.role = role;
	}

	@Override
	public void onSuccess(Response<UploadSignatureResponse> response) {
		UploadSignatureResponse data = response.body();
		if (data != null) {
			data.toString();
			RideManager rideManager = RideManager.getInstance();
			String rideId = this.rideId;
			String role = this.role;
			String signature = data.getRiderSignatureUrl();
			RideStatus status = rideManager.rideStatusData.getValue();
			if (status != null) {
				PendingRide pendingRide = status.getPendingRide();
				// Every check must pass: a pending ride exists, a non-null rideId equals its id,
				// and role is exactly "rider"; otherwise nothing local changes.
				if (pendingRide != null && rideId != null && rideId.equals(pendingRide.getId()) && role != null && role.equals("rider")) {
					StopDao rideDao = rideManager.rideRepository.stopStore.store;
					// The stored value is written before the in-memory ride is changed.
					rideDao.updateField(rideId, signature);
					pendingRide.setRiderSignatureUrl(signature);
					status.setPendingRide(pendingRide);
					// The same status object is set again so that the changed pending ride is
					// published through rideStatusData.
					rideManager.rideStatusData.setValue(status);
				}
			}
		}
		// True also when the body was null or the ride did not match.
		this.repository.statusEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onError(ErrorResponse error) {
		this.repository.statusEvents.setValue(Boolean.FALSE);
	}

	@Override
	public void onException(Throwable throwable) {
		this.repository.statusEvents.setValue(Boolean.FALSE);
	}
}
