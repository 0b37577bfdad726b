/*
 * Holds the ride details header's views as public final fields, so callers reach them without any
 * lookups. The constructor only stores what it is given. The root layout is accepted but not kept,
 * so a caller that needs it must hold it itself.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;

/**
 * Views of the ride details header (view_bottom_sheet_ride_detail_top).
 */
public final class BottomSheetRideDetailTopBinding {

  public final ImageView accessible;
  public final CustomTypefaceTextView amount;
  public final CustomTypefaceTextView distance;
  public final LinearLayout middleLine;
  public final CustomTypefaceTextView name;
  public final RoundedImageView selfie;
  public final ImageView signatureButton;
  public final LinearLayout textFields;
  public final CustomTypefaceTextView time;
  public final LinearLayout topLine;

  /**
   * Every argument except rootView goes into the field of the same name. Nothing is checked for
   * null here, so a view that was never found arrives as a null field.
   */
  public BottomSheetRideDetailTopBinding(ConstraintLayout rootView, ImageView accessible,
      CustomTypefaceTextView amount, CustomTypefaceTextView distance, LinearLayout middleLine,
      CustomTypefaceTextView name, RoundedImageView selfie, ImageView signatureButton,
      LinearLayout textFields, CustomTypefaceTextView time, LinearLayout topLine) {
    this.accessible = accessible;
    this.amount = amount;
    this.distance = distance;
    this.middleLine = middleLine;
    this.name = name;
    this.selfie = selfie;
    this.signatureButton = signatureButton;
    this.textFields = textFields;
    this.time = time;
    this.topLine = topLine;
  }
}
