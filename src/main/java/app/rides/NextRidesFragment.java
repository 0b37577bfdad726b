/*
 * Shows the driver's upcoming rides as a list and shows a prompt to add a car when the account has
 * no active car. onCreateView finds the required child views, builds the binding and hands the
 * views to the inherited RidesListFragment fields. onViewCreated then observes two repository
 * sources. A refresh signal triggers refreshList, and the pending-ride list goes to updateList,
 * which also publishes the item count to the shared RidesViewModel.
 */
package app.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.ActiveCar;

import java.util.List;

import binding.NextRidesBinding;
import androidx.viewbinding.ViewBindings;

public class NextRidesFragment extends RidesListFragment {

    public NextRidesBinding binding;

    @Override // account.AccountFragment
    public String getSubtitle() {
        // size stays 0 in this method, so the title is formatted with 0; the live count is
        // published separately through nextRidesCount in updateList.
        int size = 0;
        return MyleDriverApplication.instance.getString(R.string.rides_title_next_rides, new Object[]{ Integer.valueOf(size)});
    }

    @Override // account.AccountFragment
    public void onAccountUpdated(final Account account) {
        ActiveCar car = account.getActiveCar();
        // carsVisibility is 1 when the account has no active car and 0 when it has one.
        int carsVisibility = car == null ? 1 : 0;
        // noCarsLayout is null before onCreateView and after onDestroyView, so account updates
        // outside the view's lifetime are ignored.
        if (noCarsLayout != null) {
            // Maps to Android visibility constants: with an active car (0) the layout becomes GONE
            // (8), and without one it becomes VISIBLE (0).
            noCarsLayout.setVisibility(carsVisibility == 0 ? 8 : 0);
        }
    }

    @Override
    public void onNoItems() {
        // Replaces the empty hook in RidesListFragment by asking the repository to fetch the next
        // rides.
        driverRepository.fetchNextRides();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_rides_next, container, false);
        // viewId tracks the lookup in progress, so the exception below names the first required
        // view that is missing.
        int viewId = R.id.add_car_button;
        AppCompatButton addCarButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.add_car_button);
        if (addCarButton != null) {
            viewId = R.id.list_container;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_container);
            if (recyclerView != null) {
                viewId = R.id.no_cars_layout;
                LinearLayout noCarsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_cars_layout);
                if (noCarsLayout != null) {
                    viewId = R.id.no_items_no_car;
                    NoItemsView noItemsViewCarsLayout = (NoItemsView) ViewBindings.findChildViewById(rootView, R.id.no_items_no_car);
                    if (noItemsViewCarsLayout != null) {
                        viewId = R.id.no_rides_view;
                        NoItemsView noItemsViewRidesLayout = (NoItemsView) ViewBindings.findChildViewById(rootView, R.id.no_rides_view);
                        if (noItemsViewRidesLayout != null) {
                            viewId = R.id.swipe_refresh_layout;
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                            if (refreshLayout != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                binding = new NextRidesBinding((ConstraintLayout) rootView, addCarButton, recyclerView, noCarsLayout, noItemsViewCarsLayout, noItemsViewRidesLayout, refreshLayout);

                                // These inherited fields must be set before super.onViewCreated
                                // runs, because it attaches listeners to swipeRefreshLayout and
                                // addCarButton.
                                super.recyclerView = recyclerView;
                                super.noItemsView = noItemsViewRidesLayout;
                                super.swipeRefreshLayout = refreshLayout;
                                super.noCarsLayout = noCarsLayout;
                                super.addCarButton = addCarButton;
                                return rootView;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // started is set before any list arrives because RidesAdapter receives it when the first
        // non-empty list creates the adapter.
        started = true;
        // Both observers use the view lifecycle owner, so they stop on onDestroyView and are
        // registered again when a new view is created.
        driverRepository.nextRidesRefreshed.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Boolean bool = (Boolean) o;
                // The Boolean payload is not read, so any emission reloads the list.
                refreshList();
            }
        });
        driverRepository.pendingRideStore.store.getAll().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                List rides = (List) value;
                updateList(rides);
            }
        });
    }

    @Override
    public void updateList(List<?> rides) {
        // The parent ignores a null list, but the count below is still published, as 0.
        super.updateList(rides);
        int size = 0;
        if (rides != null) {
            size = rides.size();
        }
        ridesViewModel.nextRidesCount.setValue(size);
    }

    @Override
    public String getScreenName() {
        return "NextRidesFragment";
    }
}
