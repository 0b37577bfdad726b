/*
 * Shows the top of a ride detail bottom sheet. The constructor inflates the layout, checks that
 * every child exists and wraps them in a binding, and bind then copies one PendingRide into those
 * children. bind writes only the fields whose data is present, so text from an earlier call stays
 * when a value is null or empty. The signature button reads the viewModel field only when tapped,
 * so setViewModel may be called before or after bind.
 */
package com.cybedex.driver2.view;

import app.util.AddressFormatter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.RoundedImageView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;

import account.DriverViewModel;

import binding.BottomSheetRideDetailTopBinding;

import app.bottomsheet.RideItemView;

import formatting.CurrencyFormatter;

import dates.DateFormatter;

import app.signature.SignatureSheetFragment;


import androidx.viewbinding.ViewBindings;

import app.ui.views.BaseView;

public class BottomSheetRideDetailTopView extends BaseView {

    public DriverViewModel viewModel;
    public BottomSheetRideDetailTopBinding binding;

    public BottomSheetRideDetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with attachToRoot false and then added by hand, so root is the
        // layout's own top view, which the binding casts to ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.view_bottom_sheet_ride_detail_top, this, false);
        addView(root);

        // Each lookup throws during construction if the layout lacks that id, so a broken layout
        // fails here and not on the first bind.
        ImageView accessible = (ImageView) requireView(root, R.id.accessible);
        CustomTypefaceTextView amount = (CustomTypefaceTextView) requireView(root, R.id.amount);
        CustomTypefaceTextView distance = (CustomTypefaceTextView) requireView(root, R.id.distance);
        LinearLayout middleLine = (LinearLayout) requireView(root, R.id.middle_line);
        CustomTypefaceTextView name = (CustomTypefaceTextView) requireView(root, R.id.name);
        RoundedImageView selfie = (RoundedImageView) requireView(root, R.id.selfie);
        ImageView signatureButton = (ImageView) requireView(root, R.id.signature_button);
        LinearLayout textFields = (LinearLayout) requireView(root, R.id.text_fields);
        CustomTypefaceTextView time = (CustomTypefaceTextView) requireView(root, R.id.time);
        LinearLayout topLine = (LinearLayout) requireView(root, R.id.top_line);

        this.binding = new BottomSheetRideDetailTopBinding((ConstraintLayout) root, accessible, amount, distance,
                middleLine, name, selfie, signatureButton, textFields, time, topLine);
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * A null or empty name returns and leaves the current text. Otherwise the name is formatted
     * and placed into the ride_view_name string. When the is_right_to_left resource is true, the
     * result also goes through formatRightToLeft with '|'.
     */
    private void setName(String name) {
        if (TextUtils.isEmpty(name)) return;

        String formattedname = AddressFormatter.format(name);
        String weblinkName = getResources().getString(R.string.ride_view_name, formattedname);

        if (getResources().getBoolean(R.bool.is_right_to_left)) {
            weblinkName = AddressFormatter.formatRightToLeft(weblinkName, '|');
        }

        binding.name.setText(weblinkName);
    }

    public void bind(final PendingRide pendingRide, boolean skipSettingName) {

        String thumbnailUrl = pendingRide.getSelfieThumbnailUrl();
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            binding.selfie.loadImage(thumbnailUrl);
        }

        String pickupTime = pendingRide.getPickupAt();
        if (pickupTime != null) {
            binding.time.setText(DateFormatter.formatTime(pickupTime));
        }

        String icon = pendingRide.getIcon();
        // The icon is hidden first so a second bind does not keep it from an earlier ride. It is
        // shown when either the icon is "wav" or getWav() returns 1.
        binding.accessible.setVisibility(View.GONE);
        if (icon != null && icon.equals("wav")) {
            binding.accessible.setVisibility(View.VISIBLE);
        }
        Integer wavIcon = pendingRide.getWav();
        if (wavIcon != null && wavIcon == 1) {
            binding.accessible.setVisibility(View.VISIBLE);
        }

        // When skipSettingName is true the name view is left untouched. Otherwise the first name
        // is used, falling back to the display name when the first name is empty.
        if (!skipSettingName) {
            String name = pendingRide.getFirstName();
            name = TextUtils.isEmpty(name) ? pendingRide.getDisplayName() : name;
            setName(name);
        }

        Double amount = pendingRide.getAmountValue();
        if (amount != null) {
            String amountText = CurrencyFormatter.format(amount);
            binding.amount.setText(amountText);
        }

        // With a ride type name, the ride type and distance go through RideItemView's formatter.
        // Without one, the display name and the distance from pickup fill the no-units string
        // resource.
        String rideTypeDisplayName = pendingRide.getRideTypeDisplayName();
        Double distance = pendingRide.getDistance();
        if (!TextUtils.isEmpty(rideTypeDisplayName)) {
            binding.distance.setText(
                    RideItemView.formatRideTypeAndDistanceText(getContext(), rideTypeDisplayName, String.valueOf(distance), false));
        } else {
            String rideTypeAndDistance = getResources().getString(
                    R.string.ride_view_ride_type_and_distance_no_units,
                    pendingRide.getDisplayName(), pendingRide.getDistanceFromPickup());
            binding.distance.setText(rideTypeAndDistance);
        }

        // The button shows only for rides that support signatures and whose status is exactly
        // "in_progress". Every other case hides it, so a later bind with another status removes
        // it.
        if (pendingRide.isSignatureSupported() && pendingRide.getStatus() != null && pendingRide.getStatus().equals("in_progress")) {
            binding.signatureButton.setVisibility(View.VISIBLE);
            binding.signatureButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // viewModel is read when the button is tapped, not when the listener is
                    // created.
                    SignatureSheetFragment.showSignatureSheet(pendingRide, viewModel, getActivity());
                }
            });
        } else {
            binding.signatureButton.setVisibility(View.GONE);
        }
    }

    public void setViewModel(DriverViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
