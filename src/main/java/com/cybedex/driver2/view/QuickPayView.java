/*
 * Lays out a fee row with a description, fee amount, icon and title, binds those four children by
 * ID, and fails at construction if any of them is absent. After construction, callers set the
 * title from a fee percentage and the amount text from a fee amount. Both setters write through
 * the binding that the constructor creates.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.QuickPayBinding;

import com.cybedex.driver2.R;

import formatting.CurrencyFormatter;

import java.text.NumberFormat;

public class QuickPayView extends ConstraintLayout {
    public QuickPayBinding binding;

    public QuickPayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with attachToRoot false and then added by hand, so the inflated
        // root becomes this view's child and is cast to ConstraintLayout for the binding.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_quick_pay, this, false);
        addView(view);
        // id always holds the lookup being attempted, so the exception below names whichever child
        // was missing.
        int id;
        id = R.id.quick_pay_description;
        com.cybedex.common.view.CustomTypefaceTextView quickPayDescription = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quick_pay_description);
        if (quickPayDescription != null) {

            id = R.id.quick_pay_fee_amount;
            com.cybedex.common.view.CustomTypefaceTextView quickPayFeeAmount = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quick_pay_fee_amount);
            if (quickPayFeeAmount != null) {

                id = R.id.quick_pay_icon;
                ImageView quickPayIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quick_pay_icon);
                if (quickPayIcon != null) {

                    id = R.id.title;
                    com.cybedex.common.view.CustomTypefaceTextView title = (com.cybedex.common.view.CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {

                        binding = new QuickPayBinding((ConstraintLayout) view, quickPayDescription, quickPayFeeAmount, quickPayIcon, title);
                        return;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The percent instance multiplies by 100, and the minimum of one fraction digit keeps a
     * decimal place, so 0.025 becomes 2.5% in a US locale; that text is then inserted into the
     * title string.
     */
    public void setQuickPayFeePercent(double percent){
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(1);
        String percentAmount = format.format(percent);
        String title = getResources().getString(com.cybedex.driver2.R.string.quick_pay_percentage_title, percentAmount);
        binding.title.setText(title);
    }

    public void setQuickPayFeeAmount(double amount){
        // The minus sign is added whatever the sign of amount.
        String quickPayFee = "-" + CurrencyFormatter.format(amount);
        binding.quickPayFeeAmount.setText(quickPayFee);
    }
}
