/*
 * Shows ride statistics by inflating the stats layout into this ConstraintLayout and binding its
 * six required children. It throws, naming the first missing child, if any lookup fails. The three
 * setters write miles and rides text as given, and today's total after currency formatting. All of
 * them dereference the binding that the constructor sets.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.ViewStatsBinding;
import formatting.CurrencyFormatter;
import androidx.viewbinding.ViewBindings;

/**
 * Displays some statistics of car rides: miles, rides and today's total
 */
public class StatsView extends ConstraintLayout {

    /**
     * Non-null once the constructor returns. It also holds the containers and the title, though
     * the setters here use only the miles, rides and total views.
     */
    public ViewStatsBinding binding;


    public StatsView(Context context) {
        super(context);

        // Inflated without attaching and then added explicitly, so the layout becomes this view's
        // child while root stays available for the lookups.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_stats, this, false);
        addView(root); // Adds the root view to this component
        // Looks up every required child view; the first missing one is reported
        int missingId = R.id.miles;
        CustomTypefaceTextView miles = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.miles);
        if (miles != null) {
            missingId = R.id.miles_container;
            LinearLayout milesContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.miles_container);
            if (milesContainer != null) {
                missingId = R.id.rides;
                CustomTypefaceTextView rides = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.rides);
                if (rides != null) {
                    missingId = R.id.rides_container;
                    LinearLayout ridesContainer = (LinearLayout) ViewBindings.findChildViewById(root, R.id.rides_container);
                    if (ridesContainer != null) {
                        missingId = R.id.title;
                        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.title);
                        if (title != null) {
                            missingId = R.id.total_today;
                            CustomTypefaceTextView totalToday = (CustomTypefaceTextView) ViewBindings.findChildViewById(root, R.id.total_today);
                            if (totalToday != null) {
                                // The binding takes the views in this exact argument order. The
                                // setters below write through its miles, rides and
                                // totalToday fields.
                                binding = new ViewStatsBinding((ConstraintLayout) root, miles, milesContainer, rides,
                                        ridesContainer, title, totalToday);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId was set just before that lookup, so
        // the message names the first missing view, for example R.id.rides_container when only
        // that container is absent.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Text is shown exactly as passed, with no formatting.
     */
    public void setMiles(String miles) {
        binding.miles.setText(miles);
    }

    public void setRides(String rides) {
        binding.rides.setText(rides);
    }

    /**
     * Unlike the other setters, the value is a Double and is turned into currency text by
     * CurrencyFormatter before display.
     */
    public void setTotalToday(Double totalToday) {
        binding.totalToday.setText(CurrencyFormatter.format(totalToday));
    }
}
