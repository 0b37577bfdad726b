/*
 * Reacts to the selected car of CarDetailsFragment. It records the car on the fragment, fills the
 * car row and publishes a toolbar titled with the car. It also subscribes to that car's documents,
 * so each change to the list replaces the fragment's DocumentsAdapter.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.driver2.model.api.Car;

import java.util.List;

import app.binding.CarListBinding;
import app.driver2.DelegatingCallback;
import cars.DocumentsAdapter;
import settings.CarDetailsFragment;
import settings.VehicleViewModel;

/**
 * The car screen's selected car: shows the car, names the toolbar after it with the options menu,
 * and lists the car's stored documents; a tap on one opens it.
 */
public final class CarObserver implements Observer<Car> {
    public final CarDetailsFragment fragment;
    public final int kind;

    public CarObserver(CarDetailsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Car car) {
        VehicleViewModel viewModel = fragment.viewModel;
        CarListBinding binding = fragment.binding;
        // The car is stored before the null checks, so a cleared selection also clears
        // fragment.car.
        fragment.car = car;
        // A cleared selection or a destroyed view shows nothing.
        if (car == null || viewModel == null || binding == null) {
            return;
        }
        binding.carItem.setCar(car);
        ActivityToolbar toolbar = new ActivityToolbar(car.getTitle());
        toolbar.setHomeArrowVisibility(true);
        toolbar.setOverflowMenuVisibility(true);
        viewModel.toolbar.setValue(toolbar);
        // The document subscription is tied to the view lifecycle and ends when the view is
        // destroyed.
        viewModel.driverRepository.documentStore.documentStore.observeByCarId(car.getId())
                .observe(fragment.getViewLifecycleOwner(), new Observer<List<com.cybedex.driver2.model.api.Document>>() {
                    @Override
                    public void onChanged(List<com.cybedex.driver2.model.api.Document> documents) {
                        // binding is read afresh, because the documents may arrive after the view
                        // seen at subscription time has gone.
                        CarListBinding current = fragment.binding;
                        if (current != null) {
                            fragment.presenter = new DocumentsAdapter(documents, current.listView);
                            // Each emission builds a new adapter, so the click listener is set
                            // again every time.
                            fragment.presenter.listener = new DelegatingCallback(fragment);
                        }
                    }
                });
    }
}
