/*
 * Bottom-sheet item for one pending ride. The constructor inflates the layout and binds the
 * address, amount, main and cancel buttons, icon and time, failing with the first missing ID.
 * setPendingRide fills those views from the ride and points both buttons at onClick, which passes
 * a button type and the stored ride to the item listener. A click therefore carries a useful ride
 * only after setPendingRide has run.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewPendingRideBinding;
import app.ui.views.BottomSheetItemView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;
import dates.DateFormatter;
import formatting.CurrencyFormatter;

public class PendingRideView extends BottomSheetItemView {

    public PendingRide pendingRide;
    public ViewPendingRideBinding binding;

    public PendingRideView(Context context) {
        super(context);
        View view = getInflater().inflate(R.layout.view_pending_ride, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.address;
        CustomTypefaceTextView address = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.address);
        if (address != null) {
            missingId = R.id.amount;
            CustomTypefaceTextView amount = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.amount);
            if (amount != null) {
                missingId = R.id.button;
                AppCompatButton button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
                if (button != null) {
                    missingId = R.id.cancel_button;
                    AppCompatButton cancelButton = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cancel_button);
                    if (cancelButton != null) {
                        missingId = R.id.icon;
                        ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
                        if (icon != null) {
                            missingId = R.id.time;
                            CustomTypefaceTextView time = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.time);
                            if (time != null) {
                                binding = new ViewPendingRideBinding((ConstraintLayout) view, address, amount, button, cancelButton, icon, time);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        // Type 0 means the main button and 1 the cancel button; any other view id also gives 0.
        int buttonType = 0;
        if (view.getId() == R.id.cancel_button) {
            buttonType = 1;
        }

        // The click is dropped when no listener is set.
        if (getListener() != null) {
            getListener().onButtonClick(buttonType, pendingRide);
        }
    }

    /**
     * Requires a non-null ride, because it is dereferenced at once.
     */
    public void setPendingRide(PendingRide pendingRide) {
        this.pendingRide = pendingRide;

        String pickupDateText = pendingRide.getPickupAt();
        String status = this.pendingRide.getStatus();
        boolean isPickupTomorrow = DateFormatter.isTomorrow(DateFormatter.parseDate(pickupDateText));
        StringBuilder timeText = new StringBuilder();

        // A status other than "pending" puts the first name and " | " before the time, plus the
        // tomorrow string and a space when pickup falls tomorrow. A null or "pending" status shows
        // only the formatted time.
        if (status != null && !status.equals("pending")) {
            timeText.append(this.pendingRide.getFirstName()).append(" | ");

            if (isPickupTomorrow) {
                timeText.append(getResources().getString(R.string.pending_ride_day_tomorrow_at));
                timeText.append(" ");
            }
        }

        timeText.append(DateFormatter.formatTime(pickupDateText));
        binding.time.setText(timeText.toString());

        // Show WAV or premium icon
        String ride_type_icon = this.pendingRide.getIcon();
        // Only "wav" and "premium" set and show the icon; any other value or null leaves the icon
        // as it was, including what an earlier ride set.
        if (ride_type_icon != null) {
            if (ride_type_icon.equals("wav")) {
                binding.icon.setImageResource(R.drawable.ic_accessible_icon);
                binding.icon.setVisibility(VISIBLE);
            } else if (ride_type_icon.equals("premium")) {
                binding.icon.setImageResource(R.drawable.ic_bolt);
                binding.icon.setVisibility(VISIBLE);
            }
        }

        String startingAddress = this.pendingRide.getStartAddress();
        if (startingAddress != null) {
            // Keeps at most 30 characters, so a 45-character address keeps its first 30 and
            // shorter ones show whole. A null address leaves the previous text.
            int endIndex = startingAddress.length();
            endIndex = endIndex > 30 ? 30 : endIndex;
            startingAddress = startingAddress.substring(0, endIndex);
            binding.address.setText(startingAddress);
        }

        Double amount = this.pendingRide.getAmountValue();
        String rideType = this.pendingRide.getRideTypeDisplayName();
        String pickupDistanceText = this.pendingRide.getDistanceFromPickup();
        float pickupDistance;
        // A missing or non-numeric distance becomes 0.0 instead of throwing.
        try {
            pickupDistance = pickupDistanceText != null ? Float.parseFloat(pickupDistanceText) : 0.0f;
        } catch (NumberFormatException e) {
            e.toString();
            pickupDistance = 0.0f;
        }
        CharSequence pickAmount = "";
        if (amount != null) {
            pickAmount = CurrencyFormatter.format(amount);
        }
        // The format string gets the formatted amount (empty when there is none), the ride type
        // name and the distance as a float.
        binding.amount.setText(getContext().getResources().getString(R.string.pending_ride_amount, pickAmount, rideType, pickupDistance));

        // Only "assigned" swaps the main button for the cancel button; other statuses leave both
        // visibilities as the layout or an earlier call set them.
        if (status != null && status.equals("assigned")) {
            binding.button.setVisibility(INVISIBLE);
            binding.cancelButton.setVisibility(VISIBLE);
        }
        binding.button.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);
    }
}
