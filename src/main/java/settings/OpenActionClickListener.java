/*
 * Forwards a click on the payment methods screen's action view to
 * PaymentMethodsFragment.navigateToAddBank, whichever view was clicked.
 */
package settings;

import android.view.View;

public final class OpenActionClickListener implements View.OnClickListener {
    public final PaymentMethodsFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentMethodsFragment paymentMethodsFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentMethodsFragment, "this$0");
        paymentMethodsFragment.navigateToAddBank();
    }

    /**
     * Holds the fragment whose add-bank navigation each click triggers.
     */
    public OpenActionClickListener(PaymentMethodsFragment fragment) {
        this.fragment = fragment;
    }
}
