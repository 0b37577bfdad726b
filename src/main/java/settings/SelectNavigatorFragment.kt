/*
 * Shows the installed navigation apps as a selectable list and stores the one the driver picks.
 * onCreateView inflates the layout into a LicensesBinding, which is kept until onDestroyView.
 * onViewCreated takes the activity-scoped VehicleViewModel and sets a toolbar with a back arrow.
 * Only when the repository already has a current navigator does it refresh the installed
 * navigators and build a NavigatorAdapter with that navigator preselected. NavigatorAdapter reads
 * binding while it is being constructed, so it must be created between onCreateView and
 * onDestroyView.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import account.AccountFragment
import adapter.SelectableListAdapter
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.driver2.R
import com.cybedex.driver2.model.Navigator
import core.AppPreferences
import licenses.LicensesBinding
import app.map.NavigatorHelper

class SelectNavigatorFragment : AccountFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: LicensesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val providedView = inflater.inflate(R.layout.fragment_settings_select_navigator, container, false)
        // A missing list view is turned into an exception that names the absent ID resource.
        val listContainer = ViewBindings.findChildViewById<RecyclerView>(providedView, R.id.list_container)
            ?: throw NullPointerException("Missing required view with ID: ${providedView.resources.getResourceName(R.id.list_container)}")
        // The cast fails unless the layout's root is a ConstraintLayout.
        val nullableBinding = LicensesBinding(providedView as ConstraintLayout, listContainer)
        binding = nullableBinding
        return providedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the binding does not outlive the fragment's view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // Scoping to the activity shares one VehicleViewModel with the other fragments of that
        // activity.
        val viewModel: VehicleViewModel = ViewModelProvider(activity).get(VehicleViewModel::class.java)
        bindViewModel(viewModel)
        val toolbar = ActivityToolbar(requireContext().getString(R.string.settings_select_navigator)).apply {
            homeArrowVisibility = true
        }
        viewModel.toolbar.value = toolbar
        val navigator = driverRepository.navigatorLive.value
        // While navigatorLive holds no value, no list or adapter is built.
        if (navigator != null) {
            val helper = NavigatorHelper.getInstance()
            // The refresh runs before navigators is read, so the list comes from the latest
            // refresh.
            helper.refreshInstalledNavigators()
            val navigators: List<Navigator> = helper.navigators
            // A tap saves the selected navigator; a long press does nothing.
            var result = object : SelectableListAdapter.SelectionListener {
                override fun onItemSelected(view: Any?) {
                    val selectedNavigator = view as Navigator
                    NavigatorHelper.getInstance()
                    // Lazily create the shared preferences instance.
                    if (AppPreferences.instance == null) {
                        synchronized(AppPreferences::class.java) {
                            // The second null test inside the lock stops two threads from both
                            // creating an instance.
                            if (AppPreferences.instance == null) {
                                AppPreferences.instance = AppPreferences()
                            }
                        }
                    }
                    // This is non-null here, because the block above assigns it whenever it is
                    // missing.
                    val preferences = AppPreferences.instance!!
                    preferences.setMapNavigator(selectedNavigator)
                    // Publishing to the repository lets observers of navigatorLive see the new
                    // choice.
                    driverRepository.navigatorLive.value = selectedNavigator
                }

                override fun onItemLongClick(view: Any?) = Unit
            }
            // The adapter is constructed but not stored. Its constructor passes the current
            // binding's RecyclerView to SelectableListAdapter.
            NavigatorAdapter(navigators, navigator, result)
        }
    }

    inner class NavigatorAdapter(
        navigators: List<Navigator>,
        navigator: Navigator?,
        listener: SelectableListAdapter.SelectionListener?
    ) : SelectableListAdapter<Navigator>(navigators, navigator, listener, binding?.recyclerView as RecyclerView?, false) {
        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            // Both !! operators throw if items is null or has no navigator at this position.
            val navigator = items!![position]!! as Navigator
            // The cast assumes every holder is a SelectableViewHolder created by
            // SelectableListAdapter.
            val binding = (holder as SelectableListAdapter.SelectableViewHolder).binding
            binding.name.text = navigator.name
        }
    }
}
