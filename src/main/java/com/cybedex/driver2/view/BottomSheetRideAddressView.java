/*
 * Shows a pending ride's pickup and dropoff addresses. Tapping either one opens a single-choice
 * dialog of address options. The choice goes to an AddressOptionClickListener, which gets this
 * view, the option labels, the address, its coordinates and whether it is the dropoff. callback is
 * stored through setCallback and carries the address or location chosen.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.common.view.BottomSheetRidePickupDropoffView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;

import app.addressbinding.AddressBinding;
import app.ui.views.BaseView;
import app.util.AddressFormatter;

public class BottomSheetRideAddressView extends BaseView {

	/**
	 * onLocationChosen gets coordinates plus a dropoff flag. onAddressChosen gets only the address
	 * text.
	 */
	public interface AddressCallback {
		void onLocationChosen(LatLng location, boolean dropoff);
		void onAddressChosen(String address);
	}

	public AddressCallback callback;

	public AddressBinding binding;

	public BottomSheetRideAddressView(Context context) {
		super(context);
		initViews();
	}

	public BottomSheetRideAddressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Looks up dropoff, then pickup. missingId names the first one that is absent in the thrown
	 * exception.
	 */
	public final void initViews() {
		View view = getInflater().inflate(R.layout.view_bottom_sheet_ride_address, this, false);
		addView(view);
		// id of the first child view that could not be found
		int missingId = R.id.dropoff;
		BottomSheetRidePickupDropoffView dropoffView = (BottomSheetRidePickupDropoffView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dropoff);
		if (dropoffView != null) {
			missingId = R.id.pickup;
			BottomSheetRidePickupDropoffView pickupView = (BottomSheetRidePickupDropoffView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.pickup);
			if (pickupView != null) {
				binding = new AddressBinding((ConstraintLayout) view, dropoffView, pickupView);
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public void setPendingRide(PendingRide pendingRide) {
		// A null ride leaves the addresses and listeners unchanged. The listeners capture this
		// ride, so later taps use the ride from the most recent call.
		if (pendingRide == null) return;
		((BottomSheetRidePickupDropoffView) binding.pickup).setDetails(pendingRide.getStartAddress(), false);
		((BottomSheetRidePickupDropoffView) binding.dropoff).setDetails(pendingRide.getDestinationAddress(), true);

		((BottomSheetRidePickupDropoffView) binding.pickup).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showAddressOptions(
						BottomSheetRideAddressView.this,
						pendingRide.getStartAddress(),
						pendingRide.getStartLatLng(),
						false
				);
			}
		});
		((BottomSheetRidePickupDropoffView) binding.dropoff).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showAddressOptions(
						BottomSheetRideAddressView.this,
						pendingRide.getDestinationAddress(),
						pendingRide.getDestinationLatLng(),
						true
				);
			}
		});
	}

	/**
	 * Static, and takes the view explicitly, which gives the dialog its context, resources and
	 * listener target. The themed wrapper styles only this dialog.
	 */
	public static void showAddressOptions(BottomSheetRideAddressView view, String address, LatLng point, boolean dropoff) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new androidx.appcompat.view.ContextThemeWrapper(
						view.getContext(),
						R.style.AlertDialogMaterialTheme
				)
		);
		String[] options = view.getResources().getStringArray(R.array.address_option_choices);
		builder.setTitle(AddressFormatter.format(address));
		// -1 means no item starts selected. The listener gets the options array so it can map a
		// picked index to its label.
		builder.setSingleChoiceItems(options, -1, new AddressOptionClickListener(view, options, address, point, dropoff));
		// A null listener on the close button just dismisses the dialog.
		builder.setPositiveButton(view.getContext().getString(R.string.address_option_dialog_close), null);
		builder.show();
	}

	public void setCallback(AddressCallback callback) {
		this.callback = callback;
	}


}
