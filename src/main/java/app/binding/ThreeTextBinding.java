package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for three-text cells arranged with top and bottom aligned labels.
 */
public final class ThreeTextBinding {

  public final CustomTypefaceTextView firstText;
  public final CustomTypefaceTextView secondText;
  public final CustomTypefaceTextView thirdText;

  public ThreeTextBinding(ConstraintLayout rootView, CustomTypefaceTextView bottomText,
      LinearLayout dropOffIcon, CustomTypefaceTextView middleText,
      LinearLayout pickUpIcon, CustomTypefaceTextView topText,
      CustomTypefaceTextView date) {
    // firstText holds bottomText, secondText holds middleText and thirdText holds date. topText
    // and both icon layouts are not stored.
    this.firstText = bottomText;
    this.secondText = middleText;
    this.thirdText = date;
  }
}
