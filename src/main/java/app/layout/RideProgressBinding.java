/*
 * Gathers the ride card's child views into final fields, so the code that fills the card reaches
 * each one directly instead of looking it up again. The root ConstraintLayout is taken but not
 * kept.
 */
package app.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;

/**
 * Views of the active ride card (view_bottom_sheet_ride_progress).
 */
public final class RideProgressBinding {

  public final ProgressBar progress;
  public final RoundedImageView selfie;
  public final ImageView signatureButton;
  public final CustomTypefaceTextView subTitle;
  public final LinearLayout textFields;
  public final CustomTypefaceTextView title;

  /**
   * Each argument is stored exactly as given, with no null check, so a missing view would only
   * surface when that field is first used.
   */
  public RideProgressBinding(ConstraintLayout rootView, ProgressBar progress,
      RoundedImageView selfie, ImageView signatureButton, CustomTypefaceTextView subTitle,
      LinearLayout textFields, CustomTypefaceTextView title) {
    this.progress = progress;
    this.selfie = selfie;
    this.signatureButton = signatureButton;
    this.subTitle = subTitle;
    this.textFields = textFields;
    this.title = title;
  }
}
