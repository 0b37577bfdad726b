/*
 * Shows the about screen with the activity's VehicleViewModel bound before the superclass sets up
 * its views.
 */
package settings

import android.os.Bundle
import android.view.View
import fragments.AboutFragment

class SettingsAboutFragment : AboutFragment() {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Scoped to the activity, so every fragment of that activity gets the same
        // VehicleViewModel instance.
        val viewModel =
            androidx.lifecycle.ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)
        // Binds the activity-scoped view model before the superclass's onViewCreated runs.
        bindViewModel(viewModel)
        super.onViewCreated(view, savedInstanceState)
    }
}
