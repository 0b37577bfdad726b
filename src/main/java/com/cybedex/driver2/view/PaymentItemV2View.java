/*
 * A text view that writes a payment method into one line of text.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PaymentMethod;

/**
 * The payment method a payout goes to: its name and last four digits.
 */
public class PaymentItemV2View extends CustomTypefaceTextView {

    public PaymentItemV2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaymentMethod(PaymentMethod method) {
        // A null method shows the no-payment-method text. Otherwise the provider key and the last
        // four digits fill the two slots of the format string.
        setText(method == null ? getResources().getString(R.string.quick_pay_no_payment_method)
                : getResources().getString(R.string.quick_pay_payment_method, method.getPaymentProviderKey(), method.getLastFour()));
    }
}
