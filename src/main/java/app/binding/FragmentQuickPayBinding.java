/*
 * Keeps final references to the quick-pay screen's amount input, its clear and payout buttons, the
 * payment destination item and the fee view. It also keeps the root layout, which callers can
 * return as the screen's view. Nothing here reads the amount or enables the payout button.
 */
package app.binding;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.view.PaymentItemV2View;
import com.cybedex.driver2.view.QuickPayView;

/**
 * Views of fragment_quick_pay: the payout amount, its destination, its fee and the payout button.
 */
public final class FragmentQuickPayBinding {
    public final ConstraintLayout root;
    /**
     * amountInput is a plain EditText; any parsing or limits on the entered amount happen outside
     * this binding.
     */
    public final EditText amountInput;
    public final AppCompatButton clearButton;
    public final PaymentItemV2View paymentItem;
    public final QuickPayView quickPayView;
    public final AppCompatButton payoutButton;

    public FragmentQuickPayBinding(ConstraintLayout root, EditText amountInput, AppCompatButton clearButton, PaymentItemV2View paymentItem,
            QuickPayView quickPayView, AppCompatButton payoutButton) {
        this.root = root;
        this.amountInput = amountInput;
        this.clearButton = clearButton;
        this.paymentItem = paymentItem;
        this.quickPayView = quickPayView;
        this.payoutButton = payoutButton;
    }
}
