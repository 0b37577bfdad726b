/*
 * Referral summary screen. onCreateView inflates the layout and builds ReferralSystemBinding by
 * hand. onViewCreated then wires an activity-scoped ReferralViewModel, a toolbar with a back arrow
 * and a scroll listener, and fills the latest-transactions list with two fixed rows.
 * ScrollChangeListener reads binding and sets countAnimated so the arc animation plays once;
 * binding is valid only between onCreateView and onDestroyView.
 */
package app.referral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ReferralSystemBinding;
import app.ui.screens.BaseFragment;

import com.google.android.material.button.MaterialButton;
import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.ReferralBalanceSummaryCardView;
import com.cybedex.common.view.ReferralTransactionItemView;
import com.cybedex.common.view.ReferralUsersRegisteredView;
import com.cybedex.driver2.R;

import androidx.viewbinding.ViewBindings;

import java.util.Calendar;

public class ReferralSystemFragment extends BaseFragment implements View.OnClickListener {
    public static final int REQUEST_INDEX;
    public ReferralSystemBinding binding;
    /**
     * Not reset in onDestroyView, so once set it stays set if the view is rebuilt while this
     * fragment instance lives.
     */
    public boolean countAnimated;

    static {
        REQUEST_INDEX = 0;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.referral_system_title);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NestedScrollView nestedScrollView;
        View inflate = layoutInflater.inflate(R.layout.fragment_referral_system, viewGroup, false);
        // i always holds the ID being looked up, so the exception below names the first missing
        // child; with no more_button, the message names more_button.
        int i = R.id.balance_summary_card;
        ReferralBalanceSummaryCardView referralBalanceSummaryCardView = (ReferralBalanceSummaryCardView) ViewBindings.findChildViewById(inflate, R.id.balance_summary_card);
        if (referralBalanceSummaryCardView != null) {
            i = R.id.latest_transactions;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.latest_transactions);
            if (linearLayout != null) {
                i = R.id.more_button;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.more_button);
                if (materialButton != null) {
                    // The root itself is the scroll view and is passed twice to the binding, as
                    // root and as scrollView.
                    nestedScrollView = (NestedScrollView) inflate;
                    i = R.id.transactions_title;
                    CustomTypefaceTextView customTypefaceTextView = (CustomTypefaceTextView) ViewBindings.findChildViewById(inflate, R.id.transactions_title);
                    if (customTypefaceTextView != null) {
                        i = R.id.users_registered_view;
                        ReferralUsersRegisteredView referralUsersRegisteredView = (ReferralUsersRegisteredView) ViewBindings.findChildViewById(inflate, R.id.users_registered_view);
                        if (referralUsersRegisteredView != null) {
                            this.binding = new ReferralSystemBinding(nestedScrollView, referralBalanceSummaryCardView, linearLayout, materialButton, nestedScrollView, customTypefaceTextView, referralUsersRegisteredView);
                            return nestedScrollView;
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing, so the layout and these lookups must stay
        // in step.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; any use of it after this sees null.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Scoped to the activity, so other fragments in the same activity that ask the provider
        // for ReferralViewModel get this same instance.
        ReferralViewModel referralViewModel = (ReferralViewModel) new ViewModelProvider(requireActivity()).get(ReferralViewModel.class);
        bindViewModel(referralViewModel);
        ActivityToolbar activityToolbar = new ActivityToolbar(getString(R.string.referral_system_title));
        activityToolbar.setHomeArrowVisibility(true);
        activityToolbar.setToolbarDividerVisibility(false);
        referralViewModel.toolbar.setValue(activityToolbar);
        this.binding.balanceSummaryCard.requestFocus();
        // The listener checks visibility of the users-registered view on each scroll.
        this.binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        // Fixed sample entries for the latest transactions list
        Calendar instance = Calendar.getInstance();
        // Calendar field 2 is MONTH, zero-based, so 4 is the fifth month; field 5 is DAY_OF_MONTH.
        // The year and time of day stay as now.
        instance.set(2, 4);
        instance.set(5, 13);
        ReferralTransactionItemView referralTransactionItemView = new ReferralTransactionItemView(requireContext());
        // getTime returns a new Date, so changing the calendar below does not alter this row's
        // date.
        referralTransactionItemView.setDate(instance.getTime());
        referralTransactionItemView.setTitle("1% Referral for the ride");
        referralTransactionItemView.setAmount(0.38d);
        this.binding.latestTransactions.addView(referralTransactionItemView);
        // An empty view with a minimum height acts as a spacer between the two rows.
        View view2 = new View(requireContext());
        view2.setMinimumHeight((int) getResources().getDimension(R.dimen.referral_system_latest_transactions_divider_height));
        this.binding.latestTransactions.addView(view2);
        instance.set(2, 4);
        // The same calendar is reused with only the day changed to 12, giving the second row a
        // date one day before the first.
        instance.set(5, 12);
        ReferralTransactionItemView refereeProfitItemView = new ReferralTransactionItemView(requireContext());
        refereeProfitItemView.setDate(instance.getTime());
        refereeProfitItemView.setTitle("2% from referee profit");
        refereeProfitItemView.setAmount(0.12d);
        this.binding.latestTransactions.addView(refereeProfitItemView);
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
    }
}
