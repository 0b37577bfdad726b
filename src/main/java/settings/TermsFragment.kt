/*
 * Shows the list of agreements the user must accept. onCreateView inflates the layout and wraps
 * three required views in a TermsBinding. onViewCreated publishes a toolbar with the terms title
 * through the activity-scoped VehicleViewModel, marks the screen as loading and attaches
 * ShowDialogClickListener to the action button. It then observes the repository's agreementsLive
 * and only after that asks the repository to fetch. onDestroyView clears the binding and detaches
 * any AgreementList held in subscription.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import account.AccountFragment
import app.binding.TermsBinding
import androidx.viewbinding.ViewBindings
import app.ui.agreements.AgreementList
import app.signature.TermsConfirmDialog
import app.rides.SwitchingObserver
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.driver2.R
import com.cybedex.driver2.model.api.Agreement
import driver.repository.DriverRepository

class TermsFragment : AccountFragment() {

    @JvmField
    var binding: TermsBinding? = null
    /**
     * listModel, agreements and subscription are public fields that no code in this file assigns,
     * so they stay null unless set from outside this class.
     */
    @JvmField
    var listModel: TermsConfirmDialog? = null
    @JvmField
    var agreements: List<Agreement>? = null
    @JvmField
    var subscription: AgreementList? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings_terms_and_conditions, container, false)

        val resources = view.resources
        // Records the ID being looked up so the exception message can name a missing view.
        var id: Int
        var actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.action_button.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var description = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.description.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var termsListRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.terms_list_recycler.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        binding = TermsBinding(
            view as ConstraintLayout, actionButton, description, termsListRecycler
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // detach is called only when subscription holds an AgreementList; the field keeps its
        // reference afterwards.
        if (subscription != null) {
            subscription?.detach()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = androidx.lifecycle.ViewModelProvider(requireActivity())
            .get(VehicleViewModel::class.java)

        bindViewModel(viewModel)

        val title = requireContext().getString(R.string.settings_title_terms_and_conditions)
        val toolbar = ActivityToolbar(title)
        toolbar.homeArrowVisibility = true
        viewModel.toolbar.value = toolbar

        // isLoading is inherited and raised before the observer is registered and the fetch
        // starts; nothing in this file lowers it.
        isLoading = true

        binding?.actionButton?.setOnClickListener(ShowDialogClickListener(this))

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emission replaces the list and builds a new AgreementList for the recycler; an empty
        // list, once all are confirmed, closes the screen.
        DriverRepository.getInstance().agreementsLive.observe(viewLifecycleOwner, SwitchingObserver(this, 1))

        // Observing before fetching means the observer is already registered when the fetch
        // publishes a value.
        DriverRepository.getInstance().fetchAgreements()
    }

    companion object {
        const val UNSET: Int = 0
    }
}
