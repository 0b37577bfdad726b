/*
 * Gives the driver row of the settings screen the three views that change from driver to driver:
 * the rating view, the rounded avatar and the name text. They are final fields set once without
 * null checks, so a missing view fails only when its field is used.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.view.DriverRatingView;

/**
 * Views of view_settings_driver, the driver row of the settings screen.
 */
public final class ViewSettingsDriverBinding {

  public final RoundedImageView avatarImage;
  public final CustomTypefaceTextView nameText;
  /**
   * Passed third, after the divider, though declared last among the fields.
   */
  public final DriverRatingView ratingView;

  /**
   * Only ratingView, avatarImage and nameText are kept. divider and rightArrow are
   * dropped. The root layout is not stored, so this binding exposes no root view.
   */
  public ViewSettingsDriverBinding(ConstraintLayout rootView, AnnouncementDividerView divider,
      DriverRatingView ratingView, RoundedImageView avatarImage,
      CustomTypefaceTextView nameText, ImageView rightArrow) {
    this.ratingView = ratingView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
  }
}
