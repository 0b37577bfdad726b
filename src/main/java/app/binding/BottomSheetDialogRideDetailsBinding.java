/*
 * Keeps the sections of the ride details sheet, each a custom view that draws one part: the top
 * summary, the addresses, the pick-up note, the notes, the buttons and the ride controls. The two
 * divider views, one beside the pick-up note and one beside the buttons, are kept as fields of
 * their own, which lets code show or hide each one together with its section. The root and the
 * inner details layout are passed in but not stored.
 */
package app.binding;

import android.widget.LinearLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.driver2.view.BottomSheetNotesView;
import com.cybedex.driver2.view.BottomSheetRideAddressView;
import com.cybedex.driver2.view.BottomSheetRideButtonsView;
import com.cybedex.driver2.view.BottomSheetRideDetailTopView;
import com.cybedex.driver2.view.BottomSheetRidePickupNoteView;
import com.cybedex.driver2.view.RideControlView;

/**
 * Views of the ride details sheet (bottom_sheet_dialog_ride_details).
 */
public final class BottomSheetDialogRideDetailsBinding {

  public final BottomSheetRideAddressView addressView;
  public final BottomSheetRideButtonsView buttonsView;
  public final BottomSheetNotesView notesView;
  public final AnnouncementDividerView pickupNoteDivider;
  public final BottomSheetRidePickupNoteView pickupNoteView;
  public final AnnouncementDividerView buttonsDivider;
  public final RideControlView rideControlView;
  public final BottomSheetRideDetailTopView rideDetailTopView;

  public BottomSheetDialogRideDetailsBinding(LinearLayout rootView, BottomSheetRideAddressView addressView,
      BottomSheetRideButtonsView buttonsView, LinearLayout detailsLayout,
      BottomSheetNotesView notesView, AnnouncementDividerView pickupNoteDivider,
      BottomSheetRidePickupNoteView pickupNoteView, AnnouncementDividerView buttonsDivider,
      RideControlView rideControlView, BottomSheetRideDetailTopView rideDetailTopView) {
    this.addressView = addressView;
    this.buttonsView = buttonsView;
    this.notesView = notesView;
    this.pickupNoteDivider = pickupNoteDivider;
    this.pickupNoteView = pickupNoteView;
    this.buttonsDivider = buttonsDivider;
    this.rideControlView = rideControlView;
    this.rideDetailTopView = rideDetailTopView;
  }
}
