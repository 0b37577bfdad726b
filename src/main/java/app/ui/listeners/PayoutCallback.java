/*
 * Handles the payout request's response. A successful reply's balance is pushed into the driver
 * repository's balance LiveData for its observers. Exceptions and error responses are received
 * here and dropped.
 */
package app.ui.listeners;

import retrofit2.Response;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.Balance;
import com.cybedex.driver2.model.api.response.PayoutResponse;

public class PayoutCallback extends ErrorHandlingCallback<PayoutResponse> {
    public final RideListViewModel viewModel;

    public PayoutCallback(final RideListViewModel viewModel, final MapViewModel progressController, final boolean withProgress, final boolean showErrors, final CustomResponseError customResponseError) {
        super(progressController, withProgress, showErrors, null);
        this.viewModel = viewModel;
    }

    @Override
    public void onException(final Throwable t) {
    }


    @Override
    public void onSuccess(final Response<PayoutResponse> response) {
        // A successful call can still have a null body; in that case the stored balance is left
        // unchanged.
        PayoutResponse payoutResponse = response.body();
        if (payoutResponse != null) {
            final Balance balance = payoutResponse.getBalance();
            // Uses setValue, so this must run on the main thread. A null balance from the body is
            // published as null.
            viewModel.driverRepository.balanceLive.setValue(balance);
        }
    }

    @Override
    public void onError(final ErrorResponse error) {
    }
}
