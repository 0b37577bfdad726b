package rating;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for DriverRatingView (view_driver_rating).
 */
public final class DriverRatingBinding {

  public final CustomTypefaceTextView rating;

  public DriverRatingBinding(LinearLayout root, CustomTypefaceTextView rating) {
    // root is not stored.
    this.rating = rating;
  }
}
