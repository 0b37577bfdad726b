/*
 * Gives callers the ride offer screen's decline button, map, map spinner and request panel as
 * public final fields. Each is set once, in the constructor.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cybedex.common.view.DrawOverlayMapView;
import com.cybedex.driver2.view.NewRideRequestView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Views of the ride offer screen (activity_ride_request).
 */
public final class RideRequestBinding {

  public final ExtendedFloatingActionButton declineButton;
  public final DrawOverlayMapView mapView;
  public final LottieAnimationView mapSpinner;
  public final NewRideRequestView newRideRequestView;

  /**
   * The root layout is accepted but not stored. The other four arguments go straight into the
   * fields of the same name, without any null check.
   */
  public RideRequestBinding(ConstraintLayout rootView, ExtendedFloatingActionButton declineButton,
      DrawOverlayMapView mapView, LottieAnimationView mapSpinner,
      NewRideRequestView newRideRequestView) {
    this.declineButton = declineButton;
    this.mapView = mapView;
    this.mapSpinner = mapSpinner;
    this.newRideRequestView = newRideRequestView;
  }
}
