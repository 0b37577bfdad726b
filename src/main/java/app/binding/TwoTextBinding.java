/*
 * Holds the two text views of a cell in primaryText and secondaryText; the root layout is not
 * stored.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for two-text cells.
 */
public final class TwoTextBinding {

  public final CustomTypefaceTextView primaryText;
  public final CustomTypefaceTextView secondaryText;

  /**
   * Both arguments share a type, so only their order decides which one becomes primary.
   */
  public TwoTextBinding(ConstraintLayout rootView, CustomTypefaceTextView primaryText,
      CustomTypefaceTextView secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }
}
