/*
 * Keeps only two of the ride details shell's views: the coordinator layout and the animation view;
 * callers needing the sheet, map or content frame must find them another way.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.cybedex.driver2.view.BottomSheetLayoutRideDetails;

/**
 * Binding for a sheet shell that hosts a ride details map and a content layout.
 */
public final class FragmentRideDetailsBinding {

  public final LottieAnimationView animationView;
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Only the coordinator root and the animation view are kept. rideDetails, mapView, mapLayout and
   * contentLayout are dropped, so no map lifecycle call can go through this binding.
   */
  public FragmentRideDetailsBinding(CoordinatorLayout rootView, BottomSheetLayoutRideDetails rideDetails,
      MapView mapView, ConstraintLayout mapLayout, LottieAnimationView animationView,
      FrameLayout contentLayout) {
    // The root argument is stored under the name coordinatorLayout, so that field is the layout's
    // root view.
    this.coordinatorLayout = rootView;
    this.animationView = animationView;
  }
}
