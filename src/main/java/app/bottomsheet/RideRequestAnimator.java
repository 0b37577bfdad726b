/*
 * Runnable that starts the looping slide hint on a new ride request view. It measures how far the
 * slider must travel to reach the direction view, stores that in the view's slideOffset, and
 * starts two animators that move the label left and the slider right by that distance. Each
 * animator is created only once, so later runs update slideOffset but leave running animators
 * alone.
 */
package app.bottomsheet;

import android.animation.ObjectAnimator;
import android.view.View;

import app.binding.ViewNewRideRequestBinding;
import com.cybedex.driver2.R;
import com.cybedex.driver2.view.NewRideRequestView;

public class RideRequestAnimator implements Runnable {
    public RideRequestAnimator(NewRideRequestView view) {
        this.rideRequestView = view;
    }

    @Override
    public void run() {
        NewRideRequestView newRideRequestView = this.rideRequestView;
        int dimension = newRideRequestView.getResources().getDimensionPixelSize(R.dimen.ride_request_text_start_end_padding);
        ViewNewRideRequestBinding binding = newRideRequestView.binding;
        View sliderView = binding.sliderView;
        View direction = binding.directionView;
        int[] location1 = new int[2];
        int[] location2 = new int[2];
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the slider's natural
        // size.
        sliderView.measure(0, 0);
        sliderView.getLocationOnScreen(location1);
        direction.getLocationOnScreen(location2);
        // Offset is |slider width + slider x - direction x| minus the padding; for example, width
        // 100, slider at 40 and direction at 300 give 160 minus the padding.
        newRideRequestView.slideOffset = Math.abs(sliderView.getMeasuredWidth() + location1[0] - location2[0]);
        newRideRequestView.slideOffset -= dimension;
        if (newRideRequestView.labelAnimator == null) {
            float[] labelValues = new float[1];
            labelValues[0] = -newRideRequestView.slideOffset;
            newRideRequestView.labelAnimator = ObjectAnimator.ofFloat(newRideRequestView.binding.labelView, "translationX", labelValues);
            this.rideRequestView.labelAnimator.setDuration(750L);
            // Repeat count -1 repeats indefinitely and mode 2 reverses each cycle, so the view
            // swings back and forth every 750 ms.
            this.rideRequestView.labelAnimator.setRepeatCount(-1);
            this.rideRequestView.labelAnimator.setRepeatMode(2);
            this.rideRequestView.labelAnimator.start();
        }
        if (newRideRequestView.sliderAnimator == null) {
            float[] sliderValues = new float[1];
            sliderValues[0] = newRideRequestView.slideOffset;
            newRideRequestView.sliderAnimator = ObjectAnimator.ofFloat(newRideRequestView.binding.sliderView, "translationX", sliderValues);
            this.rideRequestView.sliderAnimator.setDuration(750L);
            this.rideRequestView.sliderAnimator.setRepeatCount(-1);
            this.rideRequestView.sliderAnimator.setRepeatMode(2);
            this.rideRequestView.sliderAnimator.start();
        }
    }

    public final NewRideRequestView rideRequestView;
}
