/*
 * Shows a labelled total payment. The constructor inflates the layout, checks that the title and
 * amount views exist and throws naming the first one missing. setTotalAmount then writes the
 * amount behind a dollar sign.
 */
package com.cybedex.driver2.view;

import formatting.CurrencyFormatter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;


import playcore.ipc.ReflectiveField;

import androidx.viewbinding.ViewBindings;

public class TotalPaymentView extends ConstraintLayout {

  public ReflectiveField binding;

  public TotalPaymentView(Context context, AttributeSet attrs) {
    super(context, attrs);

    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_total_payment, this, false);
    addView(view);

    // Updated before each lookup so the exception message points at the missing child.
    int id;
    id = R.id.title;
    CustomTypefaceTextView titleText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
    if (titleText != null) {
      id = R.id.total_payment_amount;
      CustomTypefaceTextView totalPaymentAmount = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, id);
      if (totalPaymentAmount != null) {
        binding = new ReflectiveField((ConstraintLayout) view, titleText, totalPaymentAmount);
        return;
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public void setTotalAmount(double totalAmount) {
    // The text is the literal "$ " with its trailing space, then whatever formatDecimal returns
    // for the amount.
    String totalText = new StringBuilder("$ ").append(CurrencyFormatter.formatDecimal(Double.valueOf(totalAmount))).toString();
    ((CustomTypefaceTextView) binding.valueType).setText(totalText);
  }
}
