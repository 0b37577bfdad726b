/*
 * Whatever the call's outcome, asks the repository to fetch agreements again. Only on success does
 * it first set agreementsLive to a new empty list, so error and exception paths leave the current
 * value in place.
 */
package driver.repository;

import retrofit2.Response;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import java.util.ArrayList;
import java.util.List;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class TransactionsCallback extends ErrorHandlingCallback<BaseResponse> {
	public final DriverRepository repository;
	public final List transactions;

	public TransactionsCallback(DriverRepository repository, MapViewModel mapViewModel, boolean showProgress, boolean showErrors,
								CustomResponseError customResponseError, List transactions) {
		// Null goes to the base class in place of the given customResponseError.
		super(mapViewModel, showProgress, showErrors, null);
		this.repository = repository;
		this.transactions = transactions;
	}

	@Override
	public void onSuccess(Response<BaseResponse> response) {
		// The transactions list is never used.
		// An empty list is posted before the refetch begins.
		this.repository.agreementsLive.setValue(new ArrayList<>());
		this.repository.fetchAgreements();
	}

	@Override
	public void onError(ErrorResponse error) {
		// Error responses and exceptions also refetch, but without clearing agreementsLive first.
		this.repository.fetchAgreements();
	}

	@Override
	public void onException(Throwable throwable) {
		this.repository.fetchAgreements();
	}
}
