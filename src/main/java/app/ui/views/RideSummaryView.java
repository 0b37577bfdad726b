/*
 * Bottom-sheet summary of a ride showing amount, distance, duration and ride type. The constructor
 * inflates view_bottom_sheet_ride_summary, adds it and binds four required text views in order,
 * throwing with the name of the first missing one. Each setter formats one value into its text
 * view. The numeric setters ignore null, so a missing value keeps the previous text, while
 * setRideType passes its string through as given.
 */
package app.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.ViewBottomSheetRideSummaryBinding;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import formatting.CurrencyFormatter;
import dates.DateFormatter;
import androidx.viewbinding.ViewBindings;

public class RideSummaryView extends LinearLayout
{
    public ViewBottomSheetRideSummaryBinding binding;



    public RideSummaryView(Context context)
    {
        super(context);

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_bottom_sheet_ride_summary,
                        this,
                        false);

        addView(view);

        // Id of the child being looked up, reported if it is missing
        int missingId = R.id.amount;
        // Lookups are chained so that missingId names the first child not found, for example
        // ride_type when amount and distance exist.
        CustomTypefaceTextView amountText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.amount);
        if (amountText != null)
        {
            missingId = R.id.distance;
            CustomTypefaceTextView distanceText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.distance);
            if (distanceText != null)
            {
                missingId = R.id.ride_type;
                CustomTypefaceTextView rideTypeText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.ride_type);
                if (rideTypeText != null)
                {
                    missingId = R.id.time;
                    CustomTypefaceTextView timeText = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.time);
                    if (timeText != null)
                    {
                        binding = new ViewBottomSheetRideSummaryBinding((LinearLayout) view, amountText, distanceText, rideTypeText, timeText);
                        return;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public void setDistance(final Double distance)
    {
        if (distance != null)
        {
            // Locale.US fixes the decimal point and the comma grouping whatever the device locale
            // is. With at most two fraction digits, 3.14159 shows as 3.14 and 1234.5 as 1,234.5.
            NumberFormat decimalFormat = DecimalFormat.getInstance(Locale.US);
            decimalFormat.setMaximumFractionDigits(2);

            String measurement = decimalFormat.format(distance);
            // The formatted number fills the format argument of the distance string resource.
            String title = getResources().getString(R.string.bottom_sheet_ride_summary_distance, measurement);

            binding.distance.setText(title);
        }
    }


    public void setAmount(final Double amount)
    {
        if (amount != null)
        {
            binding.amount.setText(CurrencyFormatter.format(amount));
        }
    }


    public void setDuration(final Integer duration)
    {
        if (duration != null)
        {
            // duration is scaled by 1000 before formatDuration, so 90 is passed as 90000. The int
            // multiplication overflows for values above 2147483.
            String forFormat = DateFormatter.formatDuration(getContext(), duration * 1000);
            binding.time.setText(forFormat);
        }
    }


    public void setRideType(final String rideType)
    {
        // Unlike the numeric setters, this has no null check; the value goes straight to setText.
        binding.rideType.setText(rideType);
    }
}
