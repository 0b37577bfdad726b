/*
 * Shows a pickup or drop-off stop as an icon plus two text lines. The constructor inflates the row
 * and requires its icon, both lines and the pickup layout, throwing NullPointerException naming
 * any one that is missing. setDetails fills the lines from a comma-separated address and picks the
 * icon. setSingleLineOnly hides the second line and adjusts the padding.
 */
package com.cybedex.common.view;

import app.util.AddressFormatter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import app.binding.BottomSheetRidePickupDropoffBinding;

import app.ui.views.BaseView;


import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

public class BottomSheetRidePickupDropoffView extends BaseView {
	public BottomSheetRidePickupDropoffBinding binding;

	public BottomSheetRidePickupDropoffView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View root =
			getLayoutInflater().inflate(R.layout.view_bottom_sheet_ride_pickup_dropoff, this, false);
		addView(root);
		ImageView icon = (ImageView) ViewBindings.findChildViewById(root, R.id.icon);
		if (icon == null) {
			String missingId = root.getResources().getResourceName(R.id.icon);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		CustomTypefaceTextView line1 = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.line1);
		if (line1 == null) {
			String missingId = root.getResources().getResourceName(R.id.line1);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		CustomTypefaceTextView line2 = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.line2);
		if (line2 == null) {
			String missingId = root.getResources().getResourceName(R.id.line2);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		LinearLayout pickupLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.pickup_layout);
		if (pickupLayout == null) {
			String missingId = root.getResources().getResourceName(R.id.pickup_layout);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		binding = new BottomSheetRidePickupDropoffBinding((ConstraintLayout) root, icon, line1, line2, pickupLayout);
	}

	/**
	 * A null address returns early, leaving the previous text and icon. The first line comes from
	 * AddressFormatter; the second joins the second, third and fourth comma-separated parts,
	 * trimmed, so input "A, B, C, D, E" gives "B, C D" and later parts are dropped.
	 */
	public void setDetails(String address, boolean isDropOff) {
		if (address == null) return;
		((CustomTypefaceTextView) binding.line1).setText(AddressFormatter.firstLine(address));
		// String.split drops trailing empty parts, so "A," yields a single part, line2 stays null
		// and the second line is cleared.
		String[] addresses = address.split(",");
		String line2 = null;
		if (addresses.length >= 2) {
			StringBuilder addressBuilder = new StringBuilder();
			String addressLine1 = addresses[1];
			addressBuilder.append(addressLine1.length() > 0 ? addressLine1.trim() : addressLine1);

			if (addresses.length >= 3) {
				addressBuilder.append(", ");
				String addressLine2 = addresses[2];
				addressBuilder.append(addressLine2.length() > 0 ? addressLine2.trim() : addressLine2);
			}

			// The fourth part is joined with a space, not a comma.
			if (addresses.length >= 4 ) {
				addressBuilder.append(" ");
				String addressLine3 = addresses[3];
				addressBuilder.append(addressLine3.length() > 0 ? addressLine3.trim() : addressLine3);
			}

			line2 = addressBuilder.toString();
		}
		((CustomTypefaceTextView) binding.line2).setText(line2);

		int icon;
		if (isDropOff) {
			icon = R.drawable.ic_drop_off;
		} else {
			icon = R.drawable.ic_pick_up;
		}
		Drawable drawable = ContextCompat.getDrawable(getContext(), icon);
		((ImageView) binding.icon).setImageDrawable(drawable);
	}

	/**
	 * When true, line2 is GONE and the top and bottom padding become the fixed dimension. When
	 * false, line2 is shown but the current padding is kept, so padding set by an earlier true
	 * call stays.
	 */
	public void setSingleLineOnly(boolean singleLine) {
		binding.line2.setVisibility(singleLine ? GONE : VISIBLE);
		int padding = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_pickup_dropoff_top_bottom_padding);
		setPadding(getPaddingLeft(), singleLine ? padding : getPaddingTop(), getPaddingRight(), !singleLine ? getPaddingBottom() : padding);
	}
}
