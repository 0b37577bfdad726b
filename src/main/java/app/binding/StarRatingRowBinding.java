package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.common.view.StarRatingViewSmall;

/**
 * Binding for star-rating rows that show avatar, name, and a star view.
 */
public final class StarRatingRowBinding {

  public final RoundedImageView avatarImage;
  public final StarRatingViewSmall starRating;
  public final CustomTypefaceTextView nameText;

  /**
   * Arguments come as starRating, avatarImage, nameText, which differs from the field declaration
   * order. rootView is not stored.
   */
  public StarRatingRowBinding(ConstraintLayout rootView, StarRatingViewSmall starRating,
      RoundedImageView avatarImage, CustomTypefaceTextView nameText) {
    this.starRating = starRating;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
