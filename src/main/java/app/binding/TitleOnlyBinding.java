package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Title-only variant binding for inflated title-only layouts.
 */
public final class TitleOnlyBinding {

  public final CustomTypefaceTextView titleText;

  /**
   * The root ConstraintLayout is accepted but not stored. Only the title can be reached.
   */
  public TitleOnlyBinding(ConstraintLayout rootView, CustomTypefaceTextView titleText) {
    this.titleText = titleText;
  }
}
