/*
 * Shows the About settings screen, building its binding by hand from the inflated layout in
 * onCreateView and wiring it in onViewCreated. The binding exists only until onDestroyView clears
 * it, so later uses go through safe calls.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.bindings.AboutSettingsBinding
import app.ui.screens.BaseFragment
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R

/**
 * Displays information about the app.
 */
open class AboutFragment : BaseFragment() {

    var binding: AboutSettingsBinding? = null

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_settings_about, container, false)

        // findChildViewById returns null when the layout lacks this view, and the thrown error
        // then names the missing resource.
        val openSourceLicensesTextView = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.open_source_licenses)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.open_source_licenses))
        // The cast requires the layout root to be a ConstraintLayout.
        val layout = view as ConstraintLayout
        binding = AboutSettingsBinding(
            layout,
            openSourceLicensesTextView
        )

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar gets a title from resources and shows the back arrow; nothing is set when
        // viewModel is null.
        val title = requireContext().getString(R.string.settings_title_about)
        val model = ActivityToolbar(title)
        model.homeArrowVisibility = true
        viewModel?.toolbar?.value = model

        binding?.openSourceLicenses?.setOnClickListener(DeleteClickListener(this, ZERO))
    }

}
