/*
 * Shows a driver rating. The constructor inflates the layout and requires its rating text view,
 * and setRating writes the rating with two decimals.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.Locale;

import rating.DriverRatingBinding;

import androidx.viewbinding.ViewBindings;

public class DriverRatingView extends LinearLayout {

    public DriverRatingBinding binding;

    public DriverRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_driver_rating, this, false);
        addView(root);

        // The single child is looked up inline; a missing id throws a NullPointerException naming
        // the resource during construction.
        CustomTypefaceTextView rating = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.rating);
        if (rating == null) {
            String resourceName = root.getResources().getResourceName(R.id.rating);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new DriverRatingBinding((LinearLayout) root, rating);
    }

    public void setRating(float rating) {
        // Locale.US keeps a dot as the decimal mark whatever the device locale, so 4.9f shows as
        // "4.90" and 4.876f as "4.88".
        String ratingText = String.format(Locale.US, "%.2f", rating);
        ((CustomTypefaceTextView) binding.rating).setText(ratingText);
    }
}
