/*
 * Reports a null pending ride to the RideManager singleton after a successful call or an
 * exception, while an error response changes nothing.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.map.RideManager;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class BaseResponseCallback extends ErrorHandlingCallback<BaseResponse> {
	/**
	 * Neither the repository nor customResponseError is kept; the base class gets null for the
	 * latter.
	 */
	public BaseResponseCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
								CustomResponseError customResponseError) {
		super(mapViewModel, showProgress, showErrors, null);
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		response.code();
		// Called whatever the status code or body.
		RideManager.getInstance().onPendingRideReceived(null);
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
		RideManager.getInstance().onPendingRideReceived(null);
	}
}
