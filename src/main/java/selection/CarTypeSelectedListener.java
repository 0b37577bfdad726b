/*
 * Handles a tap in the car type list. It keeps the earlier plate and wheelchair values, records
 * the new type on the fragment, marks it in the adapter and redraws the screen.
 */
package selection;

import com.cybedex.driver2.model.api.CarType;

import adapters.CarTypeAdapter;
import app.ui.screens.ListAdapter;
import settings.AddCarPageTwoFragment;

/**
 * A tap on a car type makes it the add-car screen's type.
 */
public class CarTypeSelectedListener implements ListAdapter.OnItemClickListener {
    public final AddCarPageTwoFragment fragment;

    public CarTypeSelectedListener(AddCarPageTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object) {
        // Items must be CarType objects, or the cast throws.
        CarType carType = (CarType) object;
        // The plate typed so far stays with the chosen type.
        CarType previous = fragment.carType;
        // On the first pick there is no earlier type, and the tapped object keeps its own plate
        // and wav values.
        if (previous != null) {
            carType.setPlateNumber(previous.getPlateNumber());
            carType.setWav(previous.getWav());
        }
        fragment.carType = carType;
        // presenter must be a CarTypeAdapter when set; when it is null, only the fragment's fields
        // change.
        CarTypeAdapter adapter = (CarTypeAdapter) fragment.presenter;
        if (adapter != null) {
            adapter.selected = carType;
            // The whole list is redrawn, so the old selection loses its mark and the new one gains
            // it.
            adapter.notifyDataSetChanged();
        }
        // Runs after fragment.carType is replaced, so the views show the new type with the
        // carried-over plate.
        fragment.refreshViews();
    }
}
