package settings

import com.cybedex.driver2.model.api.Car
import app.ui.screens.ListAdapter

class CarSelectCallback(val carsFragment: CarsFragment) : ListAdapter.OnItemClickListener {

    // Called when car list item is clicked
    override fun onItemClick(item: Any?) {
        // Every item must be a Car; any other item, or null, makes this cast throw.
        carsFragment.viewModel?.selectCar(item as Car)
    }
}
