/*
 * Keeps the amount, day, month and title texts of one referral transaction card as final fields,
 * so the card can be filled in without further lookups. All four share one type and bind by
 * position, so the order in the call must match the parameter list.
 */
package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_referral_transaction_item: a transaction's amount, day, month and title.
 */
public final class ViewReferralTransactionItemBinding {

  public final CustomTypefaceTextView title;
  public final CustomTypefaceTextView month;
  public final CustomTypefaceTextView amount;
  public final CustomTypefaceTextView day;

  /**
   * rootView and dateLayout are accepted but not stored.
   */
  public ViewReferralTransactionItemBinding(MaterialCardView rootView, CustomTypefaceTextView amount,
      LinearLayout dateLayout, CustomTypefaceTextView day,
      CustomTypefaceTextView month, CustomTypefaceTextView title) {
    this.amount = amount;
    this.day = day;
    this.month = month;
    this.title = title;
  }
}
