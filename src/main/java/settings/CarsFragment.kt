/*
 * Shows the driver's cars as a list with an add button and an empty-state view, all bound into a
 * ListWithEmptyBinding. When the view is created, the fragment shares the activity-scoped
 * VehicleViewModel, publishes a toolbar, hides the empty view, wires the button and registers
 * view-lifetime observers, including one on the car store's observeAll. It then clears the
 * selected car and the active flag. On pause, the list's layout-manager state is stored in the
 * view model's navigationBundle under "listState".
 */
package settings

import account.AccountFragment
import account.ObserverCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cars.CarsAdapter
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.NoItemsView
import com.cybedex.driver2.R
import app.binding.ListWithEmptyBinding
import app.ui.listeners.BalanceCounterObserver
import app.ui.listeners.ClickDispatcher

class CarsFragment : AccountFragment() {

    @JvmField
    var binding: ListWithEmptyBinding? = null
    @JvmField
    var viewModel: VehicleViewModel? = null
    @JvmField
    var carsPresenter: CarsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_settings_cars, container, false)
        // Look up every bound view; the last id tried names the missing one
        var missingId = R.id.add_car_button
        val addCarButton = ViewBindings.findChildViewById<AppCompatButton>(v, R.id.add_car_button)
        if (addCarButton != null) {
            missingId = R.id.list_container
            val listContainer = ViewBindings.findChildViewById<RecyclerView>(v, R.id.list_container)
            if (listContainer != null) {
                missingId = R.id.no_cars_view
                val noCarsView = ViewBindings.findChildViewById<NoItemsView>(v, R.id.no_cars_view)
                if (noCarsView != null) {
                    // The layout's root must be a ConstraintLayout, or this cast throws.
                    val root = v as ConstraintLayout
                    binding = ListWithEmptyBinding(root, addCarButton, listContainer, noCarsView)
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    /**
     * Delegates to the view model. Within this fragment it is called only when the arguments carry
     * "from_rides_fragment".
     */
    fun loadCars() {
        viewModel?.openCarListScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        carsPresenter?.detach()
        carsPresenter = null
    }

    override fun onPause() {
        super.onPause()
        // With no binding there is no list whose state could be saved.
        if (binding == null) return

        // A null layout manager gives null and skips the save. A layout manager of another type
        // makes this cast throw ClassCastException.
        val layoutManager = binding?.listView?.layoutManager as LinearLayoutManager?
        if (layoutManager != null) {
            val bundle = Bundle().apply {
                putParcelable("listState", binding?.listView?.layoutManager?.onSaveInstanceState())
            }
            // Each pause replaces the previous bundle, so only the latest scroll state is kept.
            viewModel?.navigationBundle?.value = bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)
        bindViewModel(viewModel!!)
        // The empty view starts hidden whenever the view is created.
        binding?.emptyView?.visibility = View.GONE

        val toolbar = ActivityToolbar(
            getString(R.string.settings_title_cars)
        ).apply {
            addIconVisibility = true
            homeArrowVisibility = true
        }
        viewModel?.toolbar?.value = toolbar

        binding?.actionButton?.setOnClickListener(
            ClickDispatcher(
                this, 1
            )
        )

        viewModel?.menuItemClicks?.observe(viewLifecycleOwner, BalanceCounterObserver(this, 2))
        viewModel?.isLoading?.observe(viewLifecycleOwner, InsertedObserver(this))
        // The car store's observeAll result is watched only for the view's lifetime.
        viewModel?.driverRepository?.carStore?.carStore?.observeAll()?.observe(
            viewLifecycleOwner,
            ObserverCallback(
                this, 1
            )
        )

        // Each time the view is created, any earlier car selection is cleared and the active flag
        // is reset to null.
        viewModel?.selectCar(null)
        viewModel?.isCarActive?.value = null
        val bundle = arguments
        // The flag is consumed: it is removed and the bundle is written back, so recreating the
        // view with the same arguments does not call loadCars again.
        if (bundle != null && bundle.containsKey("from_rides_fragment")) {
            loadCars()
            bundle.remove("from_rides_fragment")
            arguments = bundle
        }
    }

    companion object {
        const val UNSET: Int = 0
    }
}
