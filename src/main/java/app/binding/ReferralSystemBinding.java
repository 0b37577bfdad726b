/*
 * Holds final references to the referral tab's balance summary card, its users-registered card,
 * the latest transactions container and a scroll view. The constructor receives the root scroll
 * view and a separate scrollView argument but keeps only the latter. The more button and the
 * transactions title are accepted and dropped.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.ReferralBalanceSummaryCardView;
import com.cybedex.common.view.ReferralUsersRegisteredView;

/**
 * Views of fragment_referral_system: the balance card, the users-registered card and the latest
 * transactions, in the scroll view that is the layout's root.
 */
public final class ReferralSystemBinding {

    public final ReferralBalanceSummaryCardView balanceSummaryCard;
    /**
     * latestTransactions is a plain linear layout with no adapter, so any transaction rows are
     * added to it by the caller as child views.
     */
    public final LinearLayout latestTransactions;
    public final NestedScrollView scrollView;
    public final ReferralUsersRegisteredView usersRegisteredView;

    public ReferralSystemBinding(NestedScrollView root, ReferralBalanceSummaryCardView balanceSummaryCard,
            LinearLayout latestTransactions, MaterialButton moreButton, NestedScrollView scrollView,
            CustomTypefaceTextView transactionsTitle, ReferralUsersRegisteredView usersRegisteredView) {
        this.balanceSummaryCard = balanceSummaryCard;
        this.latestTransactions = latestTransactions;
        this.scrollView = scrollView;
        this.usersRegisteredView = usersRegisteredView;
    }
}
