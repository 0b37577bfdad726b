/*
 * Holds final references to one route row's root, amount, date, time range and right arrow, so a
 * caller can fill the row without looking its views up again. Each argument is stored unchanged.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_balance_route_item, one route of the route requests.
 */
public final class RouteRowBinding {
    public final ConstraintLayout root;
    public final CustomTypefaceTextView amount;
    public final CustomTypefaceTextView date;
    public final ImageView rightArrow;
    public final CustomTypefaceTextView timeRange;

    public RouteRowBinding(ConstraintLayout root, CustomTypefaceTextView amount, CustomTypefaceTextView date, ImageView rightArrow, CustomTypefaceTextView timeRange) {
        this.root = root;
        this.amount = amount;
        this.date = date;
        this.rightArrow = rightArrow;
        this.timeRange = timeRange;
    }
}
