/*
 * Builds the add-bank form: onCreateView inflates the layout, looks up seven required child views
 * and wraps them in an AddBankBinding held in binding, which stays non-null only until
 * onDestroyView clears it. onViewCreated then works against that binding. It fetches the
 * activity-scoped VehicleViewModel and hands it to the inherited bindViewModel, then publishes a
 * toolbar with the add-bank title and a back arrow. It also registers the three entry fields in
 * the inherited adapters list and attaches an ActionClickListener to the save button. Because
 * onViewCreated reads binding, it depends on onCreateView having run first.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.autofill.HintConstants
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.view.CustomTypefaceTextView
import com.cybedex.common.view.EntryFieldView
import com.cybedex.driver2.R
import app.binding.AddBankBinding
import androidx.viewbinding.ViewBindings
import app.camera.ActionClickListener
import account.AccountFragment

class AddBankFragment : AccountFragment() {

    @JvmField
    var binding: AddBankBinding? = null
    @JvmField
    var settingsViewModel: VehicleViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_settings_add_bank, container, false)

        val resources = view.resources
        // Holds the resource ID of the lookup in progress; each also block stores it before
        // findChildViewById runs, so a missing view's NullPointerException names that exact ID,
        // for example the full_name entry.
        var id: Int
        var accountNumber = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.account_number.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var fullName = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.full_name.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var routingNumber = ViewBindings.findChildViewById<EntryFieldView>(view, R.id.routing_number.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var saveButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.save_button.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var subtitle = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.subtitle.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var takePicture = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.take_picture.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        var title = ViewBindings.findChildViewById<CustomTypefaceTextView>(view, R.id.title.also {
            id = it
        }) ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(id)}"
        )
        // The arguments are positional, so their order must match the AddBankBinding constructor;
        // the cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = AddBankBinding(
            view as ConstraintLayout,
            accountNumber,
            fullName,
            routingNumber,
            saveButton,
            subtitle,
            takePicture,
            title
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding stops the destroyed view
        // hierarchy from being referenced until the next onCreateView.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Scoping to requireActivity gives every fragment of the same activity one shared
        // VehicleViewModel instance; requireActivity throws IllegalStateException if the fragment
        // is not attached.
        val viewModel =
            androidx.lifecycle.ViewModelProvider(requireActivity()).get(VehicleViewModel::class.java)
        settingsViewModel = viewModel
        bindViewModel(viewModel)


        val title = requireContext().getString(R.string.payments_button_title_add_bank)
        val toolbar = ActivityToolbar(title)
        toolbar.homeArrowVisibility = true
        settingsViewModel?.toolbar?.value = toolbar


        adapters.add(binding?.accountNumber)
        adapters.add(binding?.routingNumber)
        adapters.add(binding?.fullName)

        // The person-name hint lets an autofill service suggest the account holder's name, and
        // only for the full-name field.
        binding?.fullName?.setAutofillHints(HintConstants.AUTOFILL_HINT_PERSON_NAME)

        binding?.saveButton?.setOnClickListener(ActionClickListener(this, 1))
    }

    companion object {
        const val UNSET: Int = 0
    }
}
