/*
 * Keeps the service fees container and the total text of the ride fees view. The root, icon, title
 * and total title arguments are dropped, so only the fee rows and the sum can be changed through
 * this binding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_fees: the service fee rows and their total.
 */
public final class RideFeesBinding {

    public final LinearLayout serviceFees;
    public final CustomTypefaceTextView total;

    public RideFeesBinding(ConstraintLayout root, ImageView icon, LinearLayout serviceFees, CustomTypefaceTextView title,
            CustomTypefaceTextView titleTotal, CustomTypefaceTextView total) {
        this.serviceFees = serviceFees;
        this.total = total;
    }
}
