/*
 * Base list screen shared by the ride, pool and stop lists. Subclasses fill the view fields in
 * onCreateView before onViewCreated runs. updateList turns each list into either the empty view or
 * the RecyclerView. The first non-empty list chooses the adapter type from its first element, and
 * later lists replace the adapter's items. It also manages pull-to-refresh, the add-car button and
 * the ride details sheet, which is dismissed on pause and when the view is destroyed.
 */
package app.rides;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Stop;

import java.util.ArrayList;
import java.util.List;

import account.AccountFragment;
import adapters.RidesAdapter;
import adapters.StopsAdapter;
import handlers.RideClickListener;
import refresh.RefreshListener;
import app.ui.screens.ListAdapter;
import app.signature.RideDetailsSheet;
import tasks.UiTask;

/**
 * Fragment holding list of rides or pool rides
 */

public class RidesListFragment extends AccountFragment {

    public RidesViewModel ridesViewModel;

    /**
     * One listener instance is given to whichever adapter updateList creates.
     */
    public final ListAdapter.OnItemClickListener adapterListener = new RideClickListener(this);
    public RideDetailsSheet loadTask;

    public View addCarButton;
    public LinearLayout noCarsLayout;
    public NoItemsView noItemsView;
    public RecyclerView recyclerView;
    public ListAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by subclasses in onViewCreated and passed to RidesAdapter when it is created.
     */
    public boolean started;
    /** The ride status the list last reloaded for (StatusDialogObserver kind 1). */
    public String lastStatus;

    public static final int FLAG_NONE = 0;

    /**
     * Empty by default; NextRidesFragment and PoolRidesFragment override it to fetch their data.
     */
    public void onNoItems() {
    }

    public void refreshList() {
        final View swipeLayout = swipeRefreshLayout;
        if (swipeLayout == null) {
            return;
        }
        // Posting runs UiTask kind 2 on the UI thread after the current pass; it does nothing once
        // the swipe layout is gone.
        swipeLayout.post(new UiTask(this, 2));
    }

    public void cancelLoad() {
        if (loadTask != null) {
            // Dismisses the ride details sheet and drops the reference so a repeated call does
            // nothing.
            loadTask.dismiss();
            loadTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the view fields are cleared, so swipeRefreshLayout is still set and the
        // refresh task can be posted.
        refreshList();
        cancelLoad();
        noCarsLayout = null;
        addCarButton = null;
        noItemsView = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        if (adapter != null) {
            adapter.detach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelLoad();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ridesViewModel = new ViewModelProvider(requireActivity()).get(RidesViewModel.class);
        // swipeRefreshLayout must already be set by the subclass's onCreateView, or this throws.
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The pool and stop layouts have no add-car button.
        if (addCarButton != null) {
            addCarButton.setOnClickListener(new SettingsClickListener(this));
        }
    }


    public void updateList(final List<?> results) {
        // A null list leaves the current display unchanged, and so does a missing view.
        if (results == null) {
            return;
        }
        if (noItemsView == null || recyclerView == null) {
            return;
        }
        // An empty list shows the no-items view and hides the RecyclerView.
        if (results.size() == 0) {
            noItemsView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                // The adapter type comes from the first element; for example, three PendingRide
                // items create a RidesAdapter, and Stop items create a StopsAdapter.
                if (results.get(0) instanceof PendingRide) {
                    //noinspection unchecked
                    adapter = new RidesAdapter((List<PendingRide>) results, recyclerView, started);

                } else if (results.get(0) instanceof Stop) {
                    //noinspection unchecked
                    adapter = new StopsAdapter((List<Stop>) results, recyclerView);
                }
                // If the first element is neither type, no adapter is created, and the next
                // non-empty list tries again.
                if (adapter != null) {
                    adapter.listener = adapterListener;
                }
            } else {
                adapter.items.clear();
                // The adapter gets a new ArrayList copied from results, then redraws every row.
                adapter.items = new ArrayList<>(results);
                adapter.notifyDataSetChanged();
            }
            recyclerView.setVisibility(View.VISIBLE);
            noItemsView.setVisibility(View.GONE);
        }
    }

}
