/*
 * When a successful call returns a body, asks the repository to fetch the account again. A null
 * body, an error response or an exception triggers nothing.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class BaseResponseRefreshCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository repository;

	public BaseResponseRefreshCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
									   CustomResponseError customResponseError) {
		// The given customResponseError is forwarded to the base class.
		super(mapViewModel, showProgress, showErrors, customResponseError);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		response.code();
		BaseResponse data = response.body();
		if (data != null) {
			DriverRepository repository = this.repository;
			// The refetch happens only when a body was parsed, not on every successful status.
			repository.fetchAccount();
			String toString = data.toString();
		}
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
	}
}
