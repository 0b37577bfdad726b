package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import java.util.ArrayList;
import java.util.List;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

/**
 * Agreements are refetched whatever the outcome. Only success first clears the live list.
 */
public class TransactionsCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository viewModel;
	public final List transactions;

	public TransactionsCallback(DriverRepository viewModel, MapViewModel viewModel1, boolean showProgress, boolean showErrors,
								CustomResponseError customResponseError, List transactions) {
		super(viewModel1, showProgress, showErrors, null);
		this.viewModel = viewModel;
		this.transactions = transactions;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		// The transactions list is never used.
		// An empty list is posted before the refetch begins.
		this.viewModel.agreementsLive.setValue(new ArrayList<>());
		this.viewModel.fetchAgreements();
	}

	@Override
	public void onError(ErrorResponse error) {
		this.viewModel.fetchAgreements();
	}

	@Override
	public void onException(Throwable throwable) {
		this.viewModel.fetchAgreements();
	}
}
