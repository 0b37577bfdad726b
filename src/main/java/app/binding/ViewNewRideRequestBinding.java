/*
 * Exposes the slider image, direction image and label of the ride offer view as final fields set
 * once. The root layout is taken but not kept, and nothing is checked for null.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of the ride offer slider (view_new_ride_request).
 */
public final class ViewNewRideRequestBinding {

  public final ImageView sliderView;
  public final ImageView directionView;
  public final CustomTypefaceTextView labelView;

  public ViewNewRideRequestBinding(ConstraintLayout rootView, ImageView sliderView,
      ImageView directionView, CustomTypefaceTextView labelView) {
    this.sliderView = sliderView;
    this.directionView = directionView;
    this.labelView = labelView;
  }
}
