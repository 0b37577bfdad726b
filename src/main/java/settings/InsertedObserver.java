/*
 * Observes a Boolean insert flag for CarsFragment. When it turns true, the car list scrolls to its
 * last row and the view model's loading state is cleared. A false value changes nothing, so
 * loading stays as it was.
 */
package settings;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListWithEmptyBinding;
import app.ui.screens.ListAdapter;

public final class InsertedObserver implements Observer {
    public final CarsFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CarsFragment carsFragment = this.fragment;
        // The value is cast unchecked, and a null that reaches the not-null check below throws
        // instead of being treated as false.
        Boolean inserted = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(carsFragment, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inserted, "inserted");
        if (inserted.booleanValue()) {
            ListAdapter listAdapter = carsFragment.carsPresenter;
            if (listAdapter != null) {
                ListWithEmptyBinding listWithEmptyBinding = carsFragment.binding;
                if (listWithEmptyBinding != null) {
                    RecyclerView listView = listWithEmptyBinding.listView;
                    if (listView != null) {
                        // Scroll to the newly inserted last item
                        listView.scrollToPosition(listAdapter.getItemCount() - 1);
                    }
                }
            }
            // Loading is cleared even when the adapter, binding or list view is missing and no
            // scroll happened.
            VehicleViewModel vehicleViewModel = carsFragment.viewModel;
            if (vehicleViewModel != null) {
                vehicleViewModel.setLoading(false);
            }
        }
    }

    public InsertedObserver(CarsFragment fragment) {
        this.fragment = fragment;
    }
}
