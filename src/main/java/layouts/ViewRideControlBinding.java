/*
 * Holds the ride control bar's main button, its container and the no-show button, as the caller
 * passes them in.
 */
package layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of the ride control bar (view_ride_control).
 */
public final class ViewRideControlBinding {

  public final CustomTypefaceTextView mainButton;
  public final ConstraintLayout mainContainer;
  public final CustomTypefaceTextView noShowButton;

  /**
   * The caller looks the views up; this constructor only stores the three it keeps.
   */
  public ViewRideControlBinding(ConstraintLayout rootView, CustomTypefaceTextView mainButton,
      ConstraintLayout mainContainer, CustomTypefaceTextView noShowButton) {
    this.mainButton = mainButton;
    this.mainContainer = mainContainer;
    this.noShowButton = noShowButton;
  }
}
