/*
 * Keeps final references to the quick-pay fee view's root, title, description, fee amount and
 * icon. The view's code can fill the texts and swap the icon through these fields without lookups.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_quick_pay: the payout fee's title and amount.
 */
public final class QuickPayBinding {
    public final ConstraintLayout root;
    public final CustomTypefaceTextView quickPayDescription;
    /**
     * quickPayFeeAmount is only a text view; the shown amount is formatted by the caller, not
     * here.
     */
    public final CustomTypefaceTextView quickPayFeeAmount;
    public final ImageView quickPayIcon;
    public final CustomTypefaceTextView title;

    public QuickPayBinding(ConstraintLayout root, CustomTypefaceTextView quickPayDescription, CustomTypefaceTextView quickPayFeeAmount,
            ImageView quickPayIcon, CustomTypefaceTextView title) {
        this.root = root;
        this.quickPayDescription = quickPayDescription;
        this.quickPayFeeAmount = quickPayFeeAmount;
        this.quickPayIcon = quickPayIcon;
        this.title = title;
    }
}
