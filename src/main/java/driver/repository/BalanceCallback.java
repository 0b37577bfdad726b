package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * Posts TRUE to cancelEvents on any successful response, even one without a body. Errors and
 * exceptions post nothing.
 */
public class BalanceCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository viewModel;

	public BalanceCallback(DriverRepository viewModel, MapViewModel viewModel1, boolean showProgress, boolean showErrors,
						   CustomResponseError customResponseError) {
		super(viewModel1, showProgress, showErrors, null);
		this.viewModel = viewModel;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		BaseResponse data = response.body();
		if (data != null) {
			data.toString();
		}
		this.viewModel.cancelEvents.setValue(Boolean.TRUE);
	}

	@Override
	public void onError(ErrorResponse error) {
	}

	@Override
	public void onException(Throwable throwable) {
	}
}
