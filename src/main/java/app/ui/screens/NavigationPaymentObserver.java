/*
 * Shared LiveData observer whose kind, fixed at construction, decides what the owner is and how
 * the value is applied: 0 performs forward or back navigation through the fragment's activity, 1
 * pushes a Counter into the ride details sheet's control view, 2 replaces the ride list, and any
 * other kind redraws the payment methods screen. Owner and value are cast without checks, so a
 * kind paired with the wrong owner or value type fails with ClassCastException when a change
 * arrives.
 */
package app.ui.screens;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListWithEmptyBinding;
import app.binding.BottomSheetDialogRideDetailsBinding;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.common.view.NoItemsView;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.api.PaymentMethod;

import java.util.List;

import core.AppPreferences;

import app.rides.RidesListFragment;

import settings.DeletePaymentListener;
import settings.PaymentMethodsFragment;

import app.signature.RideDetailsSheet;

// Observes navigation, counter, ride list and payment method changes.
public class NavigationPaymentObserver implements Observer {
    public final Object owner;
    public final int kind;

    public NavigationPaymentObserver(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch(this.kind) {
        case 0: {
            Fragment fragment = (BaseFragment) owner;
            NavigationEvent event = (NavigationEvent) value;
            BaseActivity activity = (BaseActivity) fragment.requireActivity();
            // Forward navigation is checked first; an event that is neither forward nor back does
            // nothing.
            if (event.isForwardNav()) {
                activity.showFragment(event.getDestinationClass(), event.getBundle(), event.getAddFragmentOnTop());
            } else if (event.isBackNav()) {
                activity.goBack(event.getAddFragmentOnTop());
            }
            return;
        }
        case 1: {
            RideDetailsSheet sheet = (RideDetailsSheet) owner;
            Counter counter = (Counter) value;
            BottomSheetDialogRideDetailsBinding binding = sheet.binding;
            // A null binding skips the update instead of failing.
            if (binding != null) {
                binding.rideControlView.setCounter(counter);
            }
            return;
        }
        case 2:
            ((RidesListFragment) owner).updateList((List) value);
            return;
        default: {
            PaymentMethodsFragment fragment = (PaymentMethodsFragment) owner;
            List list = (List) value;
            ListWithEmptyBinding binding = fragment.binding;
            if (binding != null) {
                PaymentMethod method = null;
                RecyclerView recyclerView = binding.listView;
                if (recyclerView != null) {
                    // A non-empty list shows the recycler and hides the empty view; an empty list
                    // does the reverse and builds no adapter, so any previous adapter stays on the
                    // hidden list.
                    recyclerView.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                }
                ListWithEmptyBinding current = fragment.binding;
                NoItemsView noItemsView;
                if (current == null) {
                    noItemsView = null;
                } else {
                    noItemsView = current.emptyView;
                }
                if (noItemsView != null) {
                    noItemsView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
                if (!list.isEmpty()) {
                    AppPreferences viewModel = fragment.paymentsAdapter;
                    // The selected method comes from the preferences when they are present,
                    // otherwise null is passed to the adapter.
                    PaymentMethod selected = viewModel != null ? viewModel.getPaymentMethod() : method;
                    // The adapter attaches itself to the list
                    fragment.new PaymentMethodAdapter(list, selected, new DeletePaymentListener(fragment));
                }
            }
            return;
        }
        }
    }
}
