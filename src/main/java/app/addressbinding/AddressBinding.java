/*
 * Keeps the pick-up and drop-off address views of a ride sheet so code can fill them without
 * looking them up again. The root layout is passed in but not kept.
 */
package app.addressbinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.BottomSheetRidePickupDropoffView;

/**
 * Views of the pickup and drop-off addresses (view_bottom_sheet_ride_address).
 */
public final class AddressBinding {

  public final BottomSheetRidePickupDropoffView dropoff;
  public final BottomSheetRidePickupDropoffView pickup;

  public AddressBinding(ConstraintLayout rootView, BottomSheetRidePickupDropoffView dropoff,
      BottomSheetRidePickupDropoffView pickup) {
    this.dropoff = dropoff;
    this.pickup = pickup;
  }
}
