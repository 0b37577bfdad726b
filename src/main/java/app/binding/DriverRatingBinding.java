package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.view.DriverRatingView;

/**
 * Driver-rating variant binding for inflated driver-rating layouts.
 */
public final class DriverRatingBinding {

  public final RoundedImageView avatarImage;
  public final CustomTypefaceTextView nameText;
  public final DriverRatingView ratingView;

  /**
   * Only ratingView, avatarImage and nameText are kept. dividerBar and rateDriverTipWrapper are
   * dropped. The root layout is not stored, so this binding exposes no root view.
   */
  public DriverRatingBinding(ConstraintLayout rootView, AnnouncementDividerView dividerBar,
      DriverRatingView ratingView, RoundedImageView avatarImage,
      CustomTypefaceTextView nameText, ImageView rateDriverTipWrapper) {
    this.ratingView = ratingView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
