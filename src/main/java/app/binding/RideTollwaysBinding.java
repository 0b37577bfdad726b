/*
 * Keeps the toll fee rows container and the total text of the ride tollways view. The root, icon,
 * title and total title arguments are dropped.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_tollways: the toll fee rows and their total.
 */
public final class RideTollwaysBinding {

    public final LinearLayout tollwaysFees;
    public final CustomTypefaceTextView totalText;

    public RideTollwaysBinding(ConstraintLayout root, ImageView icon, CustomTypefaceTextView title,
            CustomTypefaceTextView titleTotal, LinearLayout tollwaysFees, CustomTypefaceTextView total) {
        this.tollwaysFees = tollwaysFees;
        // The total argument is stored under the name totalText.
        this.totalText = total;
    }
}
