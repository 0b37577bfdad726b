/*
 * A row view for one referral transaction. Each constructor runs initViews, which inflates the row
 * layout, looks up five child views and wraps them in a ViewReferralTransactionItemBinding. If any
 * lookup fails, it throws with the missing view's resource name. The public setters then write the
 * amount, date and title through that binding, so they work only once construction has finished.
 */
package com.cybedex.common.view;

import formatting.CurrencyFormatter;
import dates.DateFormatter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.cybedex.driver2.R;

import app.binding.ViewReferralTransactionItemBinding;



import java.util.Calendar;
import java.util.Date;

import androidx.viewbinding.ViewBindings;

/**
 * Row view showing a single referral transaction.
 */
public class ReferralTransactionItemView extends ConstraintLayout {

    public ViewReferralTransactionItemBinding binding;

    public ReferralTransactionItemView(Context context) {
        super(context);

        initViews();
    }

    public ReferralTransactionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    /**
     * Stores each id before its lookup, so the throw names the first missing view. Each call
     * inflates and adds another child and replaces binding, and each constructor calls it once.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_referral_transaction_item, this, false);
        addView(root);

        int id = R.id.amount;
        CustomTypefaceTextView amount = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.amount);
        if (amount != null) {
            id = R.id.date_layout;
            LinearLayout dateLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.date_layout);
            if (dateLayout != null) {
                id = R.id.day;
                CustomTypefaceTextView day = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.day);
                if (day != null) {
                    id = R.id.month;
                    CustomTypefaceTextView month = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.month);
                    if (month != null) {
                        id = R.id.title;
                        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.title);
                        if (title != null) {
                            binding = new ViewReferralTransactionItemBinding((MaterialCardView) root, amount, dateLayout, day, month, title);
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setAmount(Double amount) {
        binding.amount.setText(CurrencyFormatter.format(amount));
    }

    /**
     * Splits the date using the default Calendar. Calendar.MONTH is zero-based, so a date on 4
     * March passes 2 to DateFormatter.monthName and sets the day text to 4.
     */
    public void setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        binding.month.setText(DateFormatter.monthName(c.get(Calendar.MONTH)));
        binding.day.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }
}
