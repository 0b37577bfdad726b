package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.common.view.StarRatingViewSmall;

/**
 * Binding for star-rating rows that show avatar, name, and a star view.
 */
public final class StarRatingRowBinding {

  public final RoundedImageView selfieView;
  public final StarRatingViewSmall rating;
  public final CustomTypefaceTextView title;

  /**
   * Arguments come as rating, selfieView, title, which differs from the field declaration
   * order. rootView is not stored.
   */
  public StarRatingRowBinding(ConstraintLayout rootView, StarRatingViewSmall rating,
      RoundedImageView selfieView, CustomTypefaceTextView title) {
    this.rating = rating;
    this.selfieView = selfieView;
    this.title = title;
  }
}
