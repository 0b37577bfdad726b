/*
 * Row of call, chat, navigation and options buttons for the current ride. setRideStatus stores the
 * status and enables or disables navigation based on the status string. onClick maps the clicked
 * view to a button code, runs the matching action using the stored rideStatus and viewModel, then
 * reports the code to the item listener. Before setRideStatus is called, a click does no action
 * but is still reported.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;

import app.binding.RideButtonsBinding;
import app.map.NavigatorHelper;
import app.signature.RideOptionsSheet;
import app.ui.views.BottomSheetItemView;
import app.util.PhoneUtils;

import account.DriverViewModel;

public class BottomSheetRideButtonsView extends BottomSheetItemView {

	public DriverViewModel viewModel;
	public RideStatus rideStatus;

	public RideButtonsBinding binding;

	public BottomSheetRideButtonsView(Context context) {
		super(context);
		initViews();
	}

	public BottomSheetRideButtonsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Binds call, chat, navigation and options in that order, throwing with the first missing id.
	 * All four buttons share this view as click listener, so onClick must tell them apart by id.
	 */
	public final void initViews() {
		View view = getInflater().inflate(R.layout.view_bottom_sheet_ride_buttons, this, false);
		addView(view);
		// id of the first child view that could not be found
		int missingId = R.id.call;
		AppCompatImageButton callButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.call);
		if (callButton != null) {
			missingId = R.id.chat;
			AppCompatImageButton chatButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.chat);
			if (chatButton != null) {
				missingId = R.id.navigation;
				ImageButton navigationButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.navigation);
				if (navigationButton != null) {
					missingId = R.id.options;
					AppCompatImageButton optionsButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.options);
					if (optionsButton != null) {
						binding = new RideButtonsBinding((ConstraintLayout) view, callButton, chatButton, navigationButton, optionsButton);
						navigationButton.setOnClickListener(this);
						((AppCompatImageButton) binding.chat).setOnClickListener(this);
						((AppCompatImageButton) binding.call).setOnClickListener(this);
						((AppCompatImageButton) binding.options).setOnClickListener(this);
						return;
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onClick(View view) {
		// 8 = call, 7 = chat, 9 = options, 6 = navigation
		int buttonType = 6;
		if (view.getId() == R.id.call) {
			buttonType = 8;
		} else if (view.getId() == R.id.chat) {
			buttonType = 7;
		} else if (view.getId() == R.id.options) {
			buttonType = 9;
		}

		if (buttonType == 8) {
			// Call and chat both need a pending ride and an available dialer. They differ only in
			// the boolean passed (false here, true for chat) and the chooser title.
			if (rideStatus != null && rideStatus.getPendingRide() != null) {
				if (PhoneUtils.isDialerAvailable(getActivity())) {
					PhoneUtils.showPhoneNumberChooser(
							getActivity(),
							rideStatus.getPendingRide().getPhoneNumbers(),
							false,
							getActivity().getString(R.string.bottom_sheet_options_item_call_rider)
					);
				}

			}
		} else if (buttonType == 7) {
			if (rideStatus != null && rideStatus.getPendingRide() != null) {
				if (PhoneUtils.isDialerAvailable(getActivity())) {
					PhoneUtils.showPhoneNumberChooser(
							getActivity(),
							rideStatus.getPendingRide().getPhoneNumbers(),
							true,
							getActivity().getString(R.string.bottom_sheet_options_item_text_rider)
					);
				}
			}
		} else if (buttonType == 9) {
			if (rideStatus != null && rideStatus.getPendingRide() != null) {
				PendingRide pendingRide = rideStatus != null
						? rideStatus.getPendingRide()
						: null;
				String title = getContext().getString(R.string.bottom_sheet_options_title);
				RideOptionsSheet sheet = new RideOptionsSheet();
				sheet.title = title;
				TextView titleView = sheet.titleView;
				if (titleView != null) {
					titleView.setText(title);
				}
				// The options sheet gets the pending ride and the current view model. The title
				// goes on the field, and on the title view only if that view already exists.
				sheet.ride = pendingRide;
				sheet.viewModel = viewModel;
				sheet.show(getActivity());
			}
		} else {
			if (rideStatus != null) {
				// Navigation starts only when the status action is NAVIGATE. It goes to the status
				// coordinates, with the dropoff flag deciding which leg.
				if (rideStatus.getAction() == RideStatus.Action.NAVIGATE) {
					NavigatorHelper.getInstance().launchNavigation(getActivity(), rideStatus.getLatLng(), rideStatus.isDropoff());
				}
			}
		}

		// The listener is told about every click, even one that started no action. The second
		// argument is always null here.
		if (getListener() != null) {
			getListener().onButtonClick(buttonType, null);
		}

	}

	/**
	 * A disabled button gets the disabled tint and is also set not enabled, so it stops receiving
	 * clicks.
	 */
	private void setNavigationButtonEnabled(boolean enabled) {
		((AppCompatImageButton) binding.navigation).getBackground().setColorFilter(androidx.core.content.ContextCompat.getColor(
		        getContext(),
                enabled
                        ? R.color.colorMapLayerIconBackground
                        : R.color.colorButtonDisabled
        ),
                PorterDuff.Mode.SRC_ATOP
        );
		((AppCompatImageButton) binding.navigation).setEnabled(enabled);
	}

	public void setViewModel(DriverViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public void setRideStatus(RideStatus rideStatus) {
		// The status is stored before the checks, so passing null clears it. In that case, or with
		// no pending ride or status, the navigation button keeps its current state.
		this.rideStatus = rideStatus;
		if (rideStatus == null) return;
		if (rideStatus.getPendingRide() == null) return;
		if (rideStatus.getStatus() == null) return;
		// Example: "arrived" disables navigation, while "assigned", "accepted" and "in_progress"
		// enable it. Any other status leaves the button unchanged.
		switch (rideStatus.getStatus()) {
			case "assigned":
				setNavigationButtonEnabled(true);
				break;
			case "accepted":
				setNavigationButtonEnabled(true);
				break;
			case "arrived":
				setNavigationButtonEnabled(false);
				break;
			case "in_progress":
				setNavigationButtonEnabled(true);
				break;
			default:
				return;
		}
	}
}
