package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for four-text rows.
 */
public final class FourTextBinding {

  public final CustomTypefaceTextView firstText;
  public final CustomTypefaceTextView fourthText;
  public final CustomTypefaceTextView secondText;
  public final CustomTypefaceTextView thirdText;

  /**
   * Each text field takes the argument of the same name. rootView is not stored, so the row's
   * LinearLayout cannot be reached here.
   */
  public FourTextBinding(LinearLayout rootView, CustomTypefaceTextView firstText,
      CustomTypefaceTextView secondText, CustomTypefaceTextView thirdText,
      CustomTypefaceTextView fourthText) {
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }
}
