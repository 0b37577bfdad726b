/*
 * Receives every view of the ride receipt sheet but exposes only the LinearLayout that holds the
 * service fee rows. The base, distance, time, tip and waiting texts and their titles cannot be
 * reached through this binding.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_bottom_sheet_ride_receipt, the ride receipt: its amounts and the service fee rows.
 */
public final class ViewBottomSheetRideReceiptBinding {

  /**
   * Comes from the fifth constructor argument and is stored unchecked, so a null here fails only
   * when the field is used.
   */
  public final LinearLayout serviceFees;

  public ViewBottomSheetRideReceiptBinding(ConstraintLayout rootView, CustomTypefaceTextView base,
      CustomTypefaceTextView distance, ImageView icon,
      LinearLayout serviceFees, CustomTypefaceTextView time,
      CustomTypefaceTextView tip, CustomTypefaceTextView title,
      CustomTypefaceTextView titleBase, CustomTypefaceTextView titleDistance,
      CustomTypefaceTextView titleTime, CustomTypefaceTextView titleTip,
      CustomTypefaceTextView titleWaiting, CustomTypefaceTextView waitingAmount) {
    // Only serviceFees is kept. rootView, icon and all eleven
    // text-view arguments are dropped.
    this.serviceFees = serviceFees;
  }
}
