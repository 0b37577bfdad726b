/*
 * A RidesListFragment that inflates the stops layout and hands its list, empty view and refresh
 * layout to the base class. It feeds the base class from two sources: any change to stopsRefreshed
 * triggers refreshList, and each change to the stop store's list goes to updateList. updateList
 * also publishes the stop count for the tab. When the base class reports no items, onNoItems
 * starts a stops fetch in the repository.
 */
package app.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;

import java.util.List;

import androidx.viewbinding.ViewBindings;

/**
 * Tab 0 of the rides screen: the driver's stops, from GET api/v1/rides/rides/my-stops as the stop
 * store keeps them.
 */
public class MyStopsFragment extends RidesListFragment {

    @Override
    public String getSubtitle() {
        // The string is read through the application instance, not through the fragment's own
        // context.
        return MyleDriverApplication.instance.getString(R.string.rides_title_my_stops, 0);
    }

    @Override
    public void onNoItems() {
        // The base class calls this when the list is empty; only the fetch is started here.
        driverRepository.fetchStops();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rides_my_stops, container, false);
        // viewId tracks the lookup in progress, so the exception names the view that was not
        // found.
        int viewId = R.id.list_container;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.list_container);
        if (recyclerView != null) {
            viewId = R.id.no_rides_view;
            NoItemsView noItemsView = ViewBindings.findChildViewById(rootView, R.id.no_rides_view);
            if (noItemsView != null) {
                viewId = R.id.swipe_refresh_layout;
                SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (refreshLayout != null) {
                    // The base class's fields are set only once all three views are found, so it
                    // never sees a partial set.
                    super.recyclerView = recyclerView;
                    super.noItemsView = noItemsView;
                    super.swipeRefreshLayout = refreshLayout;
                    return rootView;
                }
            }
        }
        // Reached only when a required child is missing; getResourceName turns viewId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The value itself is ignored: any change, true or false, rebuilds the list.
        driverRepository.stopsRefreshed.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refreshed) {
                refreshList();
            }
        });
        // observeAll yields LiveData of the whole stored list, so each change sends the full list
        // to updateList.
        driverRepository.stopStore.store.observeAll().observe(getViewLifecycleOwner(), new Observer<List<?>>() {
            @Override
            public void onChanged(List<?> stops) {
                updateList(stops);
            }
        });
    }

    @Override
    public void updateList(List<?> stops) {
        super.updateList(stops);
        // A null list counts as 0 stops; e.g. five stops give 5. setValue needs the main thread,
        // which is where LiveData observers run.
        ridesViewModel.myStopsCount.setValue(stops != null ? stops.size() : 0);
    }
}
