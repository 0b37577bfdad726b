/*
 * Exposes the views of the referral balance card whose content changes: the balance text, the line
 * chart, the direct and indirect referral counts and amounts, the dropdown and the selector
 * button. All are final and set once from the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for a card that shows a line chart, text views and an input field.
 */
public final class ViewReferralBalanceSummaryCardBinding {

  /**
   * The MPAndroidChart LineChart passed as the fifth argument; no data or styling is set on it in
   * this class.
   */
  public final LineChart chart;
  /**
   * Direct and indirect referrals each have a users text and an amount text, and the constructor
   * takes them interleaved with the two RelativeLayout arguments, so every position must be
   * followed exactly.
   */
  public final CustomTypefaceTextView indirectReferralsUsers;
  /**
   * Only the text field of the dropdown is kept. Its TextInputLayout, passed as
   * calendarChoiceInputLayout, is dropped, so the outline around the field cannot be changed
   * through this binding.
   */
  public final AppCompatAutoCompleteTextView outlinedExposedDropdown;
  public final CustomTypefaceTextView indirectReferralsAmount;
  public final AppCompatButton selectorButton;
  public final CustomTypefaceTextView directReferralsAmount;
  public final CustomTypefaceTextView availableBalance;
  public final CustomTypefaceTextView directReferralsUsers;

  /**
   * Only eight of the seventeen arguments are stored. rootView, availableBalanceTitle, calendarChoiceInputLayout,
   * directReferralsLayout, divider, indirectReferralsLayout, transactionsGraphLayout, transactionsTitle and
   * withdrawFundsButton are accepted and dropped. Arguments bind by position, and none is null-checked.
   */
  public ViewReferralBalanceSummaryCardBinding(MaterialCardView rootView, CustomTypefaceTextView availableBalance,
      CustomTypefaceTextView availableBalanceTitle, TextInputLayout calendarChoiceInputLayout, LineChart chart,
      CustomTypefaceTextView directReferralsAmount, RelativeLayout directReferralsLayout,
      CustomTypefaceTextView directReferralsUsers, View divider, CustomTypefaceTextView indirectReferralsAmount,
      RelativeLayout indirectReferralsLayout, CustomTypefaceTextView indirectReferralsUsers,
      AppCompatAutoCompleteTextView outlinedExposedDropdown, AppCompatButton selectorButton,
      ConstraintLayout transactionsGraphLayout, CustomTypefaceTextView transactionsTitle,
      MaterialButton withdrawFundsButton) {
    this.availableBalance = availableBalance;
    this.chart = chart;
    this.directReferralsAmount = directReferralsAmount;
    this.directReferralsUsers = directReferralsUsers;
    this.indirectReferralsAmount = indirectReferralsAmount;
    this.indirectReferralsUsers = indirectReferralsUsers;
    this.outlinedExposedDropdown = outlinedExposedDropdown;
    this.selectorButton = selectorButton;
  }
}
