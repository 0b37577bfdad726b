/*
 * Row that shows a pending ride's formatted start address as primary text, with a title built from
 * the ride type and ETA as secondary text.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;

import app.ui.views.BaseView;
import app.binding.TwoTextBinding;
import app.util.AddressFormatter;

public class BottomSheetPendingRideView extends BaseView {

	public TwoTextBinding binding;

	/**
	 * Only the XML constructor exists. It inflates the layout and binds address and title,
	 * throwing with the first missing id otherwise.
	 */
	public BottomSheetPendingRideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = getInflater().inflate(R.layout.view_bottom_sheet_pending_ride, this, false);
		addView(view);
		// id of the first child view that could not be found
		int missingId = R.id.address;
		CustomTypefaceTextView addressView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.address);
		if (addressView != null) {
			missingId = R.id.title;
			CustomTypefaceTextView titleView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
			if (titleView != null) {
				binding = new TwoTextBinding((ConstraintLayout) view, addressView, titleView);
				return;
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * pendingRide must be non-null. It is dereferenced at once.
	 */
	public void setPendingRide(PendingRide pendingRide) {
		String type = pendingRide.getRideTypeDisplayName();
		Integer eta = pendingRide.getEta();
		// An ETA of null or 0 shows only the ride type. Example: an ETA of 5 fills the formatted
		// string with the type and 5.
		String title = (eta == null || eta == 0)
				? type
				: getResources().getString(R.string.bottom_sheet_pending_ride_title, type, eta);
		String address = pendingRide.getStartAddress();


		// The binding takes the address view first and the title view second, so primaryText holds
		// the address and secondaryText the title.
		binding.secondaryText.setText(title);
		binding.primaryText.setText(AddressFormatter.format(address));
	}
}
