/*
 * Shows the driver's documents in a list and puts a titled toolbar with a back arrow on the
 * activity. onCreateView builds the binding. onViewCreated then gets the activity-scoped view
 * model, sets the toolbar and starts observing the documents repository. onDestroyView drops the
 * binding and detaches the adapter.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.driver2.R
import account.AccountFragment
import app.driver.DocumentsObserver
import licenses.LicensesBinding
import cars.DocumentsAdapter
import data.DocumentsRepository

/**
 * Lists the driver's documents and sets the toolbar through the activity-scoped VehicleViewModel.
 */
class LicensesFragment : AccountFragment() {
    @JvmField
    var binding: LicensesBinding? = null
    @JvmField
    var adapter: DocumentsAdapter? = null
    @JvmField
    var viewModel: VehicleViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_settings_licenses, container, false)
        // Throws with the resource name of the list id when the layout lacks it, so a layout
        // mismatch fails at inflation.
        val list = view.findViewById<RecyclerView>(R.id.list_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_container)
            )
        val root = view as ConstraintLayout
        binding = LicensesBinding(
            root,
            list
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the toolbar set below reaches the activity and any fragment
        // sharing this view model.
        viewModel = ViewModelProvider(
            requireActivity()
        )[VehicleViewModel::class.java]
        bindViewModel(viewModel)

        val title = requireContext().getString(R.string.settings_title_licenses)
        val toolbar = ActivityToolbar(title)
        toolbar.homeArrowVisibility = true
        viewModel?.toolbar?.setValue(toolbar)

        // Tied to the view lifecycle, so the observer stops when the view is destroyed and is
        // added again on the next onViewCreated.
        DocumentsRepository.documents().observe(viewLifecycleOwner, DocumentsObserver(this, 1))
    }
}
