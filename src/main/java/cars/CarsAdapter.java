/*
 * Builds a new CarItemView for each view holder, stretched to the list's width by fillWidth. On
 * bind, it gives that view the car at the same position in the base adapter's items.
 */
package cars;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.view.CarItemView;

import java.util.List;

import app.ui.screens.ListAdapter;

/**
 * The driver's cars, one CarItemView a row; a tap goes to the listener with the car.
 */
public class CarsAdapter extends ListAdapter {

    public CarsAdapter(List<Car> cars, RecyclerView recyclerView) {
        super(cars, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CarItemView itemView = new CarItemView(parent.getContext());
        fillWidth(itemView);
        return new ItemViewHolder(itemView);
    }

    /**
     * The cast assumes every item is a Car, which the constructor's List<Car> parameter provides.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CarItemView) holder.itemView).setCar((Car) items.get(position));
    }
}
