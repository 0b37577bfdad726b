/*
 * On a successful call, posts true to the repository's cancelEvents; the error and exception
 * callbacks do nothing.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class BalanceCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository repository;

	public BalanceCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
						   CustomResponseError customResponseError) {
		// Null goes to the base class in place of the given customResponseError.
		super(mapViewModel, showProgress, showErrors, null);
		this.repository = repository;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		BaseResponse data = response.body();
		if (data != null) {
			data.toString();
		}
		// Runs even when the body is null, so any successful response raises the event.
		this.repository.cancelEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
	}
}
