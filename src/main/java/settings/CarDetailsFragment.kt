/*
 * Inflates the car details screen, binds its car item view and document list into a
 * CarListBinding, and throws if either view is absent from the layout. The VehicleViewModel comes
 * from the activity, so every fragment of that activity shares one instance. The binding and the
 * adapter are released in onDestroyView, and both dialogs are dismissed in onPause. The observers
 * registered in onViewCreated live only as long as the fragment's view.
 */
package settings

import account.AccountFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cars.DocumentsAdapter
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Car
import com.cybedex.driver2.view.CarItemView
import app.binding.CarListBinding
import app.ui.listeners.CarObserver
import app.ui.listeners.RouteObserver

class CarDetailsFragment : AccountFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so it should not be used outside that
     * window.
     */
    @JvmField
    var binding: CarListBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    @JvmField
    var car: Car? = null
    @JvmField
    var presenter: DocumentsAdapter? = null
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_settings_car_details, container, false)
        // Look up every bound view; the last id tried names the missing one
        var missingId = R.id.car_item_view
        val carItemView = ViewBindings.findChildViewById<CarItemView>(v, R.id.car_item_view)
        if (carItemView != null) {
            missingId = R.id.list_container
            val listContainer = ViewBindings.findChildViewById<RecyclerView>(v, R.id.list_container)
            if (listContainer != null) {
                // The layout's root must be a ScrollView, or this cast throws ClassCastException.
                val root = v as ScrollView
                binding = CarListBinding(root, carItemView, listContainer)
                return root
            }
        }
        // For example, if car_item_view is found but list_container is not, missingId already
        // holds list_container, so the message names that id.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter is detached before its reference is dropped, so the next view creation
        // starts with no presenter.
        presenter?.detach()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        // Each dialog is dismissed and its reference cleared, so none outlives the visible
        // fragment. A pause with no open dialog does nothing because of the safe calls.
        dialog?.dismiss()
        dialog = null
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The provider is keyed on requireActivity(), which throws IllegalStateException if the
        // fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)
        bindViewModel(viewModel!!)

        // Using viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicates.
        viewModel?.selectedCar?.observe(viewLifecycleOwner, CarObserver(this, 1))
        viewModel?.menuItemClicks?.observe(viewLifecycleOwner, RouteObserver(this, 2))
    }

    companion object {
        const val UNSET: Int = 0
    }
}
