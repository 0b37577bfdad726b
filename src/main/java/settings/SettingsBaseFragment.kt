/*
 * A web view screen that binds the activity-scoped VehicleViewModel before calling the base
 * class's onViewCreated.
 */
package settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ui.screens.WebViewFragment

class SettingsBaseFragment : WebViewFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java))
        super.onViewCreated(view, savedInstanceState)
    }
}
