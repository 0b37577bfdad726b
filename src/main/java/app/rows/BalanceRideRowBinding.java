/*
 * Holds a history row's root together with its amount, arrow and title views, so the code filling
 * a row reaches each one without searching the view tree; here, unlike in the option and state
 * bindings, the root is kept.
 */
package app.rows;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_balance_ride_item, one day of the rides history.
 */
public final class BalanceRideRowBinding {
    public final ConstraintLayout root;
    public final CustomTypefaceTextView amount;
    public final ImageView rightArrow;
    public final CustomTypefaceTextView title;

    /**
     * Every argument is stored as given, with no null check.
     */
    public BalanceRideRowBinding(ConstraintLayout root, CustomTypefaceTextView amount, ImageView rightArrow, CustomTypefaceTextView title) {
        this.root = root;
        this.amount = amount;
        this.rightArrow = rightArrow;
        this.title = title;
    }
}
