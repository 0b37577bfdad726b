/*
 * Keeps final references to one fee row's name and amount texts so a caller can fill them; the
 * root layout argument is accepted but not kept.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_fee_item: one fee's name and amount.
 */
public final class FeeItemBinding {

    public final CustomTypefaceTextView nameText;
    public final CustomTypefaceTextView totalText;

    public FeeItemBinding(ConstraintLayout root, CustomTypefaceTextView nameText, CustomTypefaceTextView totalText) {
        this.nameText = nameText;
        this.totalText = totalText;
    }
}
