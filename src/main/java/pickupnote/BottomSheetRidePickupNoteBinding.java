/*
 * Holds the pickup note row's icon and text view, as the caller passes them in.
 */
package pickupnote;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of the pickup note row (view_bottom_sheet_ride_pickup_note).
 */
public final class BottomSheetRidePickupNoteBinding {

  public final ImageView icon;
  public final CustomTypefaceTextView pickupNote;

  /**
   * Only the icon and the note text are stored.
   */
  public BottomSheetRidePickupNoteBinding(ConstraintLayout rootView, ImageView icon,
      CustomTypefaceTextView pickupNote) {
    this.icon = icon;
    this.pickupNote = pickupNote;
  }
}
