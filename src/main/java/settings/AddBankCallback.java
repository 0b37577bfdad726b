/*
 * Handles the reply to an add-bank request. On success it hands any returned payment method to a
 * background SavePaymentMethodRunnable, which stores it in the view model's payment store, and
 * then posts a navigation event to PaymentMethodsFragment on the same view model. The error and
 * exception hooks are empty, so this class does nothing extra when the request fails.
 */
package settings;

import retrofit2.Response;
import android.os.Bundle;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.response.AddBankResponse;

import driver.repository.PaymentMethodRepository;
import data.SavePaymentMethodRunnable;
import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

public class AddBankCallback extends ErrorHandlingCallback<AddBankResponse> {
    /**
     * View model whose payment store receives the saved method and whose navigation LiveData
     * receives the screen change.
     */
    public final VehicleViewModel vehicle;

    public AddBankCallback(VehicleViewModel vehicle, MapViewModel controller, boolean showBlurredProgress, boolean autoHandleFirstError, CustomResponseError customError) {
        super(controller, showBlurredProgress, autoHandleFirstError, customError);
        this.vehicle = vehicle;
    }

    @Override
    public void onSuccess(Response<AddBankResponse> response) {
        response.code();
        AddBankResponse body = response.body();
        if (body != null) {
            body.toString();

            PaymentMethod pm = body.getPaymentMethod();
            if (pm != null) {
                // Store the new payment method off the main thread
                PaymentMethodRepository paymentMethodRepository = vehicle.driverRepository.paymentStore;
                new Thread(new SavePaymentMethodRunnable(paymentMethodRepository, pm)).start();
            }
        }
        // Navigation runs even when the body or its payment method is null, so the user returns to
        // the payment methods list whether or not anything was stored. The save thread is started
        // but not awaited, so it may still be running when the screen changes.
        Bundle bundle = new Bundle();
        bundle.putInt("animation", R.anim.fragment_slide_right);
        NavigationEvent event = new NavigationEvent(PaymentMethodsFragment.class, bundle);
        vehicle.navigation.setValue(event);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable throwable) {
    }
}
