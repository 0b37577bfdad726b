package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * Refetches the account after a successful call that has a body. Errors and exceptions are
 * ignored.
 */
public class BaseResponseRefreshCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository viewModel;

	public BaseResponseRefreshCallback(DriverRepository viewModel, MapViewModel viewModel1, boolean showProgress, boolean showErrors,
									   CustomResponseError customResponseError) {
		// Passes customResponseError on to the base class.
		super(viewModel1, showProgress, showErrors, customResponseError);
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		response.code();
		BaseResponse data = response.body();
		if (data != null) {
			DriverRepository viewModel = this.viewModel;
			viewModel.fetchAccount();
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
