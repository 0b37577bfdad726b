/*
 * Click listener that forwards any click to a payment item view through callOnClick, so that
 * view's own listener handles it whichever view was tapped.
 */
package app.bottomsheet;

import android.view.View;

import com.cybedex.driver2.view.PaymentItemV2View;

public class PaymentItemClickListener implements View.OnClickListener {

    public final PaymentItemV2View paymentItemView;

    public PaymentItemClickListener(PaymentItemV2View view) {
        this.paymentItemView = view;
    }

    @Override
    public void onClick(View v) {
        paymentItemView.callOnClick();
    }
}
