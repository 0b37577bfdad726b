package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for summary rows with a header, image, value, and footer.
 */
public final class ProfileSummaryBinding {

  public final CustomTypefaceTextView footerText;
  public final CustomTypefaceTextView headerText;
  public final CustomTypefaceTextView valueText;

  /**
   * Only the three texts are kept. rootView and personImage are dropped, so the image cannot be
   * reached through this binding.
   */
  public ProfileSummaryBinding(ConstraintLayout rootView, CustomTypefaceTextView headerText,
      ImageView personImage, CustomTypefaceTextView valueText, CustomTypefaceTextView footerText) {
    this.headerText = headerText;
    this.valueText = valueText;
    this.footerText = footerText;
  }
}
