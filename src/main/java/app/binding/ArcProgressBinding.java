/*
 * Keeps the arc image and the two counts of the registered-users progress view, so the view can
 * redraw the arc and update both numbers. The root layout is not kept.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_users_registered_arc_progress: the drawn arc, the count inside it and the total under it.
 */
public final class ArcProgressBinding {

    public final ImageView arcImage;
    public final CustomTypefaceTextView numberOfRides;
    public final CustomTypefaceTextView totalRides;

    public ArcProgressBinding(ConstraintLayout root, ImageView arcImage, CustomTypefaceTextView numberOfRides,
            CustomTypefaceTextView totalRides) {
        this.arcImage = arcImage;
        this.numberOfRides = numberOfRides;
        this.totalRides = totalRides;
    }
}
