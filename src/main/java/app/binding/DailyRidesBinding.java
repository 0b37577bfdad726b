/*
 * Keeps the daily rides screen's views: the list of the day's rides and, in the top container,
 * three DailyRidesTotalView boxes for trips, time on trip and the total. The root is stored too,
 * so the whole screen can be reached from the binding.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.view.DailyRidesTotalView;

/**
 * Views of fragment_balance_daily_rides: one day's rides under its totals.
 */
public final class DailyRidesBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final DailyRidesTotalView timeOnTrip;
    /**
     * The block holding the three totals, kept so it can be reached as one view.
     */
    public final LinearLayout topContainer;
    public final DailyRidesTotalView total;
    public final DailyRidesTotalView trips;

    public DailyRidesBinding(ConstraintLayout root, RecyclerView recyclerView, DailyRidesTotalView timeOnTrip, LinearLayout topContainer,
            DailyRidesTotalView total, DailyRidesTotalView trips) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.timeOnTrip = timeOnTrip;
        this.topContainer = topContainer;
        this.total = total;
        this.trips = trips;
    }
}
