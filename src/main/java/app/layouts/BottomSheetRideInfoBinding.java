/*
 * Holds only the container that the notes sheet's items are added to; the root layout is accepted
 * but not stored.
 */
package app.layouts;

import android.widget.LinearLayout;

/**
 * Views of the ride notes sheet (bottom_sheet_dialog_ride_info).
 */
public final class BottomSheetRideInfoBinding {

  public final LinearLayout itemsLayout;

  public BottomSheetRideInfoBinding(LinearLayout rootView, LinearLayout itemsLayout) {
    this.itemsLayout = itemsLayout;
  }
}
