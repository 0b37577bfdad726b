/*
 * Shows the driver's pool rides in the shared rides list UI. The flow mirrors the next-rides
 * screen: onCreateView finds three required views, builds the binding and fills the inherited
 * RidesListFragment fields. onViewCreated observes the repository's pools-refreshed signal, which
 * triggers refreshList, and the live pending-ride store, which feeds updateList. updateList
 * forwards the list to the parent and publishes its size as poolsCount.
 */
package app.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;

import java.util.List;

import app.binding.ThreeViewBinding;
import androidx.viewbinding.ViewBindings;

public class PoolRidesFragment extends RidesListFragment {

    public ThreeViewBinding binding;


    @Override
    public String getSubtitle() {
        // size is never changed here, so the pools title is formatted with 0; the live count goes
        // through poolsCount instead.
        int size = 0;
        return MyleDriverApplication.instance.getString(R.string.rides_title_pools, new Object[]{Integer.valueOf(size)});
    }

    @Override
    public void onNoItems() {
        // Fills the parent's empty hook by requesting pools from the repository.
        driverRepository.fetchPools();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_rides_pool, container, false);
        // viewId records the current lookup so the exception at the end names the missing view.
        int viewId = R.id.list_container;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_container);
        if (recyclerView != null) {
            viewId = R.id.no_rides_view;
            NoItemsView noItemsView = (NoItemsView) ViewBindings.findChildViewById(rootView, R.id.no_rides_view);
            if (noItemsView != null) {
                viewId = R.id.swipe_refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (refreshLayout != null) {
                    // No add-car button or no-cars layout is looked up here, so those inherited
                    // fields stay null and the parent skips the add-car listener.
                    binding = new ThreeViewBinding((ConstraintLayout) rootView, recyclerView, noItemsView, refreshLayout);
                    super.recyclerView = recyclerView;
                    super.noItemsView = noItemsView;
                    super.swipeRefreshLayout = refreshLayout;
                    // The root must be a ConstraintLayout for the binding cast above to succeed.
                    return rootView;

                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so destroyed views are not retained.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // started is passed to RidesAdapter when the first non-empty list creates it.
        started = true;
        driverRepository.poolsRefreshed.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                Boolean bool = (Boolean) value;
                // Only the fact of an emission matters; the Boolean is unused.
                refreshList();
            }
        });
        // Observed with the view lifecycle owner, so updates stop when the view is destroyed.
        driverRepository.pendingRideStore.store.getAllLive().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                List pool = (List) value;
                updateList(pool);

            }
        });
    }

    @Override
    public void updateList(List<?> pool) {
        super.updateList(pool);

        int size = 0;
        // A null list publishes a count of 0, even though the parent's updateList returns early
        // for null.
        if (pool != null) {
            size = pool.size();
        }
        ridesViewModel.poolsCount.setValue(size);
    }

    @Override
    public String getScreenName() {
        return "PoolRidesFragment";
    }


}
