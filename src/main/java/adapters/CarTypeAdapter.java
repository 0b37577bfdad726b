/*
 * Lists car types as rows of AddCarItemView, each stretched to the list's width, and checks the
 * row whose type is the selected one. The parent ListAdapter holds the items and the list view,
 * and this class only creates and fills the rows.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.model.api.CarType;
import com.cybedex.driver2.view.AddCarItemView;

import java.util.List;

import app.ui.screens.ListAdapter;

/**
 * The car types a state allows, one AddCarItemView a row, the chosen one checked; a tap goes to
 * the listener with the type.
 */
public class CarTypeAdapter extends ListAdapter {
    public CarType selected;

    public CarTypeAdapter(List<? extends CarType> carTypes, RecyclerView recyclerView, CarType selected) {
        super(carTypes, recyclerView);
        this.selected = selected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AddCarItemView itemView = new AddCarItemView(parent.getContext());
        fillWidth(itemView);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CarType carType = (CarType) items.get(position);
        AddCarItemView itemView = (AddCarItemView) holder.itemView;
        itemView.setCarType(carType);
        // The comparison is by reference, so selected must be the very object from the list; an
        // equal copy leaves every row unchecked, and a null selection checks a row only if the
        // list holds null.
        itemView.setCheckVisible(carType == selected);
    }
}
