/*
 * Deletes a payment method when its dialog button is pressed. It first builds a custom error from
 * the localized please-try-again title and invalid-credentials message and calls
 * setFavorServerError(true) on it. That error goes to DeletePaymentMethodCallback together with
 * the fragment's view model, so the callback receives these strings alongside the delete request
 * for the method captured at construction.
 */
package settings;

import android.content.DialogInterface;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PaymentMethod;

public final class InvalidCredentialsListener implements DialogInterface.OnClickListener {
    public final PaymentMethodsFragment fragment;
    public final PaymentMethod paymentMethod;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentMethodsFragment paymentMethodsFragment = this.fragment;
        PaymentMethod paymentMethod = this.paymentMethod;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethodsFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethod, "$method");
        String string = paymentMethodsFragment.getResources().getString(R.string.dialog_error_title_please_try_again);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…r_title_please_try_again)");
        String string2 = paymentMethodsFragment.getResources().getString(R.string.dialog_message_credentials_invalid);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st…sage_credentials_invalid)");
        CustomResponseError customResponseError = new CustomResponseError(string, string2);
        customResponseError.setFavorServerError(true);
        VehicleViewModel vehicleViewModel = paymentMethodsFragment.viewModel;
        // Without a view model the click does nothing: the error object is built, but no request
        // is sent.
        if (vehicleViewModel != null) {
            String id = paymentMethod.getId();
            vehicleViewModel.driverApi.deletePaymentMethod(id).enqueue(new DeletePaymentMethodCallback(vehicleViewModel, vehicleViewModel, true, true, customResponseError));
        }
    }

    public InvalidCredentialsListener(PaymentMethodsFragment fragment, PaymentMethod paymentMethod) {
        this.fragment = fragment;
        this.paymentMethod = paymentMethod;
    }
}
