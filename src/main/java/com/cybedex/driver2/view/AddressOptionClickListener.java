/*
 * Handles a pick in an address options dialog by matching the chosen entry's text, then passing
 * either the address string or the coordinates to the address view's callback, and closing the
 * dialog after either branch.
 */
package com.cybedex.driver2.view;

import android.content.DialogInterface;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.driver2.R;

public class AddressOptionClickListener implements DialogInterface.OnClickListener {

  public final BottomSheetRideAddressView addressView;

  public final String[] options;
  public final String address;

  public final LatLng latLng;
  public final boolean selectable;

  public AddressOptionClickListener(BottomSheetRideAddressView addressView, String[] options, String address, LatLng latLng, boolean selectable) {
    this.addressView = addressView;
    this.options = options;
    this.address = address;
    this.latLng = latLng;
    this.selectable = selectable;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Entries are matched by their shown text, so only an exact match with the localized copy
    // string sends the address; any other entry takes the location branch with the selectable
    // flag.
    if (options[which].equals(addressView.getContext().getString(R.string.address_option_copy))) {
      if (addressView.callback != null) addressView.callback.onAddressChosen(address);
    } else {
      if (addressView.callback != null) addressView.callback.onLocationChosen(latLng, selectable);
    }
    dialog.dismiss();
  }
}
