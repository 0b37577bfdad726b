package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_nav_bar: the continue button.
 */
public final class TitleOnlyBinding {

  public final CustomTypefaceTextView continueButton;

  /**
   * The root ConstraintLayout is accepted but not stored. Only the continue button can be reached.
   */
  public TitleOnlyBinding(ConstraintLayout rootView, CustomTypefaceTextView continueButton) {
    this.continueButton = continueButton;
  }
}
