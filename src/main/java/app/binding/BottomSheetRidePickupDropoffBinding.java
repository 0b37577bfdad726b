/*
 * Keeps the icon and the two address lines of one stop row, so the same binding serves both the
 * pick-up and the drop-off. The root and the inner pickup layout are passed in but not stored.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_pickup_dropoff: the pick-up or drop-off icon and the address lines.
 */
public final class BottomSheetRidePickupDropoffBinding {

    public final ImageView icon;
    public final CustomTypefaceTextView line1;
    public final CustomTypefaceTextView line2;

    public BottomSheetRidePickupDropoffBinding(ConstraintLayout root, ImageView icon, CustomTypefaceTextView line1,
            CustomTypefaceTextView line2, LinearLayout pickupLayout) {
        this.icon = icon;
        this.line1 = line1;
        this.line2 = line2;
    }
}
