/*
 * Inflates the view_ride_arrived layout straight into this ConstraintLayout; it adds no binding,
 * state or behaviour beyond that layout.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

public class RideArrivedView extends ConstraintLayout {

    public RideArrivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(getContext(), R.layout.view_ride_arrived, this);

    }
}
