package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for a single title text view.
 */
public final class SingleTextBinding {

  public final CustomTypefaceTextView titleText;

  /**
   * titleText holds the requestPersonNameTitleText argument. The root layout is not stored.
   */
  public SingleTextBinding(ConstraintLayout rootView, CustomTypefaceTextView requestPersonNameTitleText) {
    this.titleText = requestPersonNameTitleText;
  }
}
