/*
 * Ride list row that inflates a fixed layout, binds its fourteen required children into a binding
 * object, and then paints one ride's status, colors and pickup text. Both constructors run
 * bindViews, so the binding exists before any bind call. bindRideStatus uses a status key to pick
 * the text color, status bar, background and label string, then builds the name line. Two static
 * helpers trim bullet-separated text produced from the ride type and distance string resource.
 */
package app.bottomsheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.view.RideArrivedView;

import app.binding.RideItemBinding;
import app.ui.views.BaseView;
import app.util.AddressFormatter;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import dates.DateFormatter;

public class RideItemView extends BaseView {
    public RideItemBinding binding;
    /**
     * Read by bindRideStatus; only the two-argument constructor sets it, so it is false otherwise.
     */
    public boolean preferFormatted;

    public RideItemView(Context context) {
        super(context);
        bindViews();
    }

    public RideItemView(Context context, boolean preferFormatted) {
        super(context);
        this.preferFormatted = preferFormatted;
        bindViews();
    }

    /**
     * Formats the ride type and distance resource with an empty ride type, then strips the text up
     * to just past its second bullet.
     */
    public static String formatRideTypeAndDistance(Context context, Double distance) {
        String tmp = context.getResources().getString(R.string.ride_view_ride_type_and_distance, "", distance);

        // drop everything up to and including the second bullet
        if (!TextUtils.isEmpty(tmp) && tmp.length() > 1 && tmp.charAt(0) == '•') {
            int a = tmp.indexOf('•');
            int b = tmp.indexOf('•', a + 1);

            if (b > -1) {
                // c skips the second bullet and the one character after it; for "• • 1.5", a is 0,
                // b is 2, c is 4 and the result is "1.5".
                int c = b + 2;

                // If the second bullet is the last character, c passes the length and the text is
                // returned unchanged; if c equals the length, the result is empty.
                if (c <= tmp.length()) {
                    tmp = tmp.substring(c);
                }
            }
        }

        return tmp;
    }

    /**
     * Parses the distance, formats it with the ride type into the same resource, optionally cuts
     * the text before its second bullet, and in right-to-left layouts moves a leading bullet to
     * the end.
     */
    public static String formatRideTypeAndDistanceText(Context context, String rideType, String distanceValue,
                                                       boolean appendEllipsis) {
        float distance = 0f;

        try {
            distance = distanceValue != null ? Float.parseFloat(distanceValue) : 0f;
        } catch (NumberFormatException e) {
            // values that aren't numbers are shown as zero
        }

        String tmp = context.getResources().getString(R.string.ride_view_ride_type_and_distance, rideType, distance);

        // With the flag true, the text is cut just before the second bullet: for "Car • 2.0 • x",
        // a is 4, b is 10 and the result is "Car • 2.0 ". With fewer than two bullets, b is -1 and
        // nothing is cut.
        if (appendEllipsis && !TextUtils.isEmpty(tmp) && tmp.length() > 1) {
            int a = tmp.indexOf('•');
            int b = tmp.indexOf('•', a + 1);

            if (b > -1) {
                tmp = tmp.substring(0, b);
            }
        }

        if (context.getResources().getBoolean(R.bool.is_right_to_left)) {
            // Drops the leading bullet and the character after it, then appends " •", so "• 2.0"
            // becomes "2.0 •".
            if (!TextUtils.isEmpty(tmp) && tmp.length() > 1 && tmp.charAt(0) == '•') {
                tmp = tmp.substring(2) + " •";
            }
        }

        return tmp;
    }

    /**
     * Inflates the row layout and fails fast with an exception naming any missing child. It stores
     * the fourteen children in binding, then resets the status bar and arrived view.
     */
    public final void bindViews() {
        final View view = getInflater().inflate(R.layout.view_ride_item, this, false);
        addView(view);

        ImageView accessible = (ImageView) ViewBindings.findChildViewById(view, R.id.accessible);
        if (accessible == null) {
            throw missingView(view, R.id.accessible);
        }
        AppCompatImageButton addButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.add_button);
        if (addButton == null) {
            throw missingView(view, R.id.add_button);
        }
        CustomTypefaceTextView address = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.address);
        if (address == null) {
            throw missingView(view, R.id.address);
        }
        CustomTypefaceTextView amount = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (amount == null) {
            throw missingView(view, R.id.amount);
        }
        CustomTypefaceTextView distance = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.distance);
        if (distance == null) {
            throw missingView(view, R.id.distance);
        }
        LinearLayout middleLine = (LinearLayout) ViewBindings.findChildViewById(view, R.id.middle_line);
        if (middleLine == null) {
            throw missingView(view, R.id.middle_line);
        }
        CustomTypefaceTextView name = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.name);
        if (name == null) {
            throw missingView(view, R.id.name);
        }
        RideArrivedView rideArrivedView = (RideArrivedView) ViewBindings.findChildViewById(view, R.id.ride_arrived_view);
        if (rideArrivedView == null) {
            throw missingView(view, R.id.ride_arrived_view);
        }
        ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.right_arrow);
        if (rightArrow == null) {
            throw missingView(view, R.id.right_arrow);
        }
        ImageView rightArrowAssigned = (ImageView) ViewBindings.findChildViewById(view, R.id.right_arrow_assigned);
        if (rightArrowAssigned == null) {
            throw missingView(view, R.id.right_arrow_assigned);
        }
        CustomTypefaceTextView status = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.status);
        if (status == null) {
            throw missingView(view, R.id.status);
        }
        View statusBar = ViewBindings.findChildViewById(view, R.id.status_bar);
        if (statusBar == null) {
            throw missingView(view, R.id.status_bar);
        }
        CustomTypefaceTextView time = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.time);
        if (time == null) {
            throw missingView(view, R.id.time);
        }
        LinearLayout topLine = (LinearLayout) ViewBindings.findChildViewById(view, R.id.top_line);
        if (topLine == null) {
            throw missingView(view, R.id.top_line);
        }

        binding = new RideItemBinding((ConstraintLayout) view, accessible, addButton, address, amount, distance,
                middleLine, name, rideArrivedView, rightArrow, rightArrowAssigned, status, statusBar, time, topLine);

        // INVISIBLE hides the status bar but keeps its space in the layout; the arrived view is
        // GONE and takes no space until the arrived status shows it.
        statusBar.setVisibility(View.INVISIBLE);
        binding.rideArrivedView.setVisibility(View.GONE);
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Paints the row for one ride, using the second argument as the status key; an empty key
     * returns at once and leaves the row as it was. In greeting mode the key is shown as status
     * text; otherwise it selects colors and the label string, which finally wraps the pickup text
     * on the name line.
     */
    public final void bindRideStatus(final String pickupDateString, final String pickupLocationDisplayName,
                                     final String pickupLocationFormatted, boolean isGreeting) {
        if (TextUtils.isEmpty(pickupLocationDisplayName)) {
            return;
        }

        String pickupDate = DateFormatter.formatDate(pickupDateString);
        // The formatted location is used only when preferred and non-null; otherwise the formatted
        // pickup date is shown.
        String pickupLocation = (preferFormatted && pickupLocationFormatted != null) ? pickupLocationFormatted
                : pickupDate;

        // Default label string, kept in greeting mode and for keys the switch does not name.
        int textView = R.string.ride_view_name;

        if (isGreeting) {
            setStatusTv(pickupLocationDisplayName);
        } else {
            int textColor;
            // Each named status sets a text color and label and shows the status bar on the
            // in-progress background; "arrived" also shows the arrived view, and "assigned" shows
            // the assigned arrow. Keys match exactly, so any other spelling falls to the default.
            switch (pickupLocationDisplayName) {
                case "assigned":
                    textColor = R.color.colorRideAssigned;
                    textView = R.string.ride_view_name_assigned;

                    binding.statusBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRideAssigned));
                    binding.statusBar.setVisibility(VISIBLE);

                    setBackgroundResource(R.color.colorRideInProgressBackground);
                    binding.rightArrowAssigned.setVisibility(VISIBLE);
                    break;
                case "arriving":
                case "accepted":
                    textColor = R.color.colorRideInRoute;
                    textView = R.string.ride_view_name_in_route_for;
                    treatment2(R.color.colorRideInRoute);
                    break;
                case "arrived":
                    textColor = R.color.colorRideInRoute;
                    textView = R.string.ride_view_name_in_route_for;
                    binding.rideArrivedView.setVisibility(VISIBLE);
                    treatment2(R.color.colorRideInRoute);
                    break;
                case "in_progress":
                    textColor = R.color.colorRideDroppingOff;
                    textView = R.string.ride_view_name_dropping_off;

                    binding.statusBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRideDroppingOff));
                    binding.statusBar.setVisibility(VISIBLE);

                    setBackgroundResource(R.color.colorRideInProgressBackground);
                    break;
                // Any other key, including "pending", uses the primary color and hides the status
                // bar and arrived view; a background or arrow set by an earlier call is not
                // touched.
                default:
                    textColor = R.color.colorPrimary;
                    binding.statusBar.setVisibility(INVISIBLE);
                    binding.rideArrivedView.setVisibility(GONE);
                    break;
            }
            binding.name.setTextColor(ContextCompat.getColor(getContext(), textColor));

            // The add button shows only for "pending", and a tap on it is passed to this row's own
            // click listener.
            binding.addButton.setVisibility(pickupLocationDisplayName.equals("pending") ? VISIBLE : GONE);

            binding.addButton.setOnClickListener(v -> {
                callOnClick();
            });
        }

        // An empty location is not wrapped in the label string and is shown as is.
        if (!TextUtils.isEmpty(pickupLocation)) {
            pickupLocation = getResources().getString(textView, pickupLocation);
        }

        // Right-to-left formatting runs after the label is applied, so it works on the whole label
        // text.
        if (getResources().getBoolean(R.bool.is_right_to_left)) {
            pickupLocation = AddressFormatter.formatRightToLeft(pickupLocation, '|');
        }

        binding.name.setText(pickupLocation);
    }

    /**
     * Shows the status text and the plain right arrow; only greeting mode calls it.
     */
    private void setStatusTv(String status) {
        binding.status.setText(status);
        binding.status.setVisibility(VISIBLE);
        binding.rightArrow.setVisibility(VISIBLE);
    }

    /**
     * Colors the status bar with the given color resource, shows it, and sets the in-progress
     * background; the arriving, accepted and arrived cases share it.
     */
    private void treatment2(@ColorRes int circleColor) {
        binding.statusBar.setBackgroundColor(
                ContextCompat.getColor(getContext(), circleColor));
        binding.statusBar.setVisibility(VISIBLE);

        setBackgroundResource(R.color.colorRideInProgressBackground);
    }

}
