/*
 * Builds its binding by hand from the layout and attaches to the activity-scoped
 * RideListViewModel. It sets the toolbar, observes events, the account and the selected payment
 * method, and wires the clear, payment-method and payout buttons. amount parses the typed text.
 * updateQuickPayFees computes the fee shown for the chosen method. A payout tap sends the method
 * id and amount to driverApi.payoutBalance, and PayoutCallback handles the reply.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.PaymentMethod;
import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.view.PaymentItemV2View;
import com.cybedex.driver2.view.QuickPayView;

import app.binding.FragmentQuickPayBinding;
import app.ui.listeners2.DataObserver;
import app.ui.listeners2.ResultObserver;
import app.ui.screens.BaseFragment;
import app.ui.screens.StatusDialogObserver;

/**
 * The payout screen opened from the balance: an amount of the available balance goes to the
 * selected payment method, less the payout fee of its kind.
 */
public class QuickPayFragment extends BaseFragment implements View.OnClickListener {
    public FragmentQuickPayBinding binding;
    public Account account;
    public RideListViewModel balanceViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_pay, container, false);
        binding = new FragmentQuickPayBinding((ConstraintLayout) view,
                (EditText) ViewBindings.findChildViewById(view, R.id.amount_input),
                (AppCompatButton) ViewBindings.findChildViewById(view, R.id.clear_button),
                (PaymentItemV2View) ViewBindings.findChildViewById(view, R.id.payment_item),
                (QuickPayView) ViewBindings.findChildViewById(view, R.id.quick_pay_view),
                (AppCompatButton) ViewBindings.findChildViewById(view, R.id.payout_button));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity gives the same RideListViewModel instance that
        // BalanceFragment obtains, so toolbar and navigation changes reach the shared container.
        balanceViewModel = new ViewModelProvider(requireActivity()).get(RideListViewModel.class);
        ActivityToolbar toolbar = new ActivityToolbar(getString(R.string.quick_pay_title));
        toolbar.setHomeArrowVisibility(true);
        balanceViewModel.toolbar.setValue(toolbar);
        balanceViewModel.events.observe(getViewLifecycleOwner(), new StatusDialogObserver(this, 0));
        balanceViewModel.driverRepository.accountLive.observe(getViewLifecycleOwner(), new ResultObserver(this, 1));
        balanceViewModel.paymentMethod.observe(getViewLifecycleOwner(), new DataObserver(this, 2));
        binding.clearButton.setOnClickListener(new ClearSearchClickListener(this));
        binding.paymentItem.setOnClickListener(new SettingsClickListener(this));
        // The fragment is itself the payout button's listener, and onClick sends the request.
        binding.payoutButton.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // amount reads binding directly, so it is for use while the view exists.
        // updateQuickPayFees checks first.
        binding = null;
    }

    public double amount() {
        String text = binding.amountInput.getText().toString();
        try {
            // Empty input and text that is not a number both count as 0. For example, "12,5" gives
            // 0 while "12.5" gives 12.5.
            return TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Card payouts take the card fees, every other method the bank (ACH) fees. */
    public void updateQuickPayFees() {
        // Without an account or its settings there is nothing to compute, and the view keeps its
        // previous fee.
        Settings settings = account != null ? account.getSettings() : null;
        if (binding == null || settings == null) {
            return;
        }
        PaymentMethod method = balanceViewModel.paymentMethod.getValue();
        // Only an explicit "card" type picks the card fees, so with no method selected the bank
        // fees apply.
        boolean card = method != null && "card".equals(method.getPaymentType());
        Double fixed = card ? settings.getCardPayoutFixedFee() : settings.getAchPayoutFixedFee();
        Double percentage = card ? settings.getCardPayoutPercentageFee() : settings.getAchPayoutPercentageFee();
        // A missing percentage counts as 0, and so does a missing fixed fee below.
        double percent = percentage != null ? percentage : 0;
        binding.quickPayView.setQuickPayFeePercent(percent);
        // The percentage is a fraction of the amount. Fixed 0.5, percentage 0.02 and amount 100
        // give 0.5 + 100 × 0.02 = 2.5.
        binding.quickPayView.setQuickPayFeeAmount((fixed != null ? fixed : 0) + amount() * percent);
    }

    @Override
    public void onClick(View view) {
        PaymentMethod method = balanceViewModel.paymentMethod.getValue();
        // With no method selected the id sent is null. The amount is whatever amount() parses,
        // which is 0 for empty input.
        balanceViewModel.driverApi.payoutBalance(method != null ? method.getId() : null, amount())
                .enqueue(new PayoutCallback(balanceViewModel, balanceViewModel, true, true, null));
    }
}
