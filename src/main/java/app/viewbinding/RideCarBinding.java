/*
 * Holds the two text views of a ride car row; the root and icon passed to the constructor are not
 * kept.
 */
package app.viewbinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_car: the car's title and, as subtitle, its description.
 */
public final class RideCarBinding {

    public final CustomTypefaceTextView subtitle;
    public final CustomTypefaceTextView title;

    public RideCarBinding(ConstraintLayout root, CustomTypefaceTextView description, ImageView icon, CustomTypefaceTextView title) {
        this.subtitle = description;
        this.title = title;
    }
}
