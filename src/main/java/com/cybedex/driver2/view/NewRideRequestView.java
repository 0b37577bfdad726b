/*
 * Inflates the offer layout into itself, binds the slider, direction and label views, and queues
 * RideRequestAnimator on the UI thread. setRideStatus stores the title that setCounter prints
 * above the time left, and reset cancels and drops both animators.
 */
package com.cybedex.driver2.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.RideStatus;

import java.util.concurrent.TimeUnit;

import app.binding.ViewNewRideRequestBinding;
import app.bottomsheet.RideRequestAnimator;
import app.ui.views.BaseView;

/**
 * The ride offer's slider: it shows the offer's button title and the time left to accept it, and
 * RideRequestAnimator swings the slider and the label while the offer is on screen.
 */
public class NewRideRequestView extends BaseView {

    public ViewNewRideRequestBinding binding;
    public int slideOffset;
    /**
     * Null when no animation is held; reset sets both back to null after cancelling them.
     */
    public ObjectAnimator labelAnimator;
    public ObjectAnimator sliderAnimator;
    public String title;

    public NewRideRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = getInflater().inflate(R.layout.view_new_ride_request, this, false);
        addView(view);
        ImageView sliderView = (ImageView) ViewBindings.findChildViewById(view, R.id.slider_view);
        ImageView directionView = (ImageView) ViewBindings.findChildViewById(view, R.id.direction_view);
        CustomTypefaceTextView labelView = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.label_view);
        binding = new ViewNewRideRequestBinding((ConstraintLayout) view, sliderView, directionView, labelView);
        // post queues the animator to run on the UI thread after this constructor returns, not
        // during construction.
        post(new RideRequestAnimator(this));
    }

    public void setRideStatus(RideStatus rideStatus) {
        // Kept for setCounter, which rebuilds the label from this title on each call.
        title = rideStatus.getButtonTitle();
        binding.labelView.setText(title);
    }

    /**
     * Shows the time left under the title. For example, a 40000 ms counter at 15000 ms shows 0:25.
     */
    public void setCounter(Counter counter) {
        // With no counter, or before setRideStatus has given a title, the label is left unchanged.
        if (counter == null || title == null) return;
        // Minutes come from all the milliseconds left and seconds from the remainder; for example,
        // 90000 ms left gives 1 and 30.
        long left = counter.getEnd() - counter.getProgress();
        binding.labelView.setText(title + "\n" + getResources().getString(R.string.time_format_minutes_seconds,
                TimeUnit.MILLISECONDS.toMinutes(left), TimeUnit.MILLISECONDS.toSeconds(left) % 60));
    }

    /**
     * Stops the animations, so the next offer starts them again from the resting place.
     */
    public void reset() {
        // Either animator may still be null if it was never started, hence the checks.
        if (labelAnimator != null) labelAnimator.cancel();
        if (sliderAnimator != null) sliderAnimator.cancel();
        labelAnimator = null;
        sliderAnimator = null;
    }
}
