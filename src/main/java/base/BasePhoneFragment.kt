/*
 * Wires the phone entry view to its validating field and error view. On continue it builds an
 * international number and hands it to the view model, which stores it and requests the SMS.
 */
package base

import android.os.Bundle
import android.view.View
import app.ui.listeners2.BaseLoginViewModel
import app.ui.listeners2.ErrorObserver
import databinding.FragmentPhoneBinding

/**
 * Phone number entry. Continue (or the field's send button) checks that a number was typed, then
 * asks the server for a code for "+" dial code and number; the server's refusal shows on the field.
 */
abstract class BasePhoneFragment : BaseFragment() {
    abstract val viewModel: BaseLoginViewModel
    /**
     * Not assigned in this class: a subclass must set binding before onViewCreated, or the first
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPhoneBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.entryField.setInput(binding.phoneNumberEntry.inputLayout)
        binding.entryField.errorView = binding.errorView
        binding.entryField.requiredField = true
        binding.phoneNumberEntry.sendButton.setOnClickListener { onNextClicked() }
        viewModel.requestSmsError.observe(viewLifecycleOwner, ErrorObserver(this, 0))
    }

    override fun onNextClicked() {
        // An empty number stops here with the field's "required" error.
        if (binding.entryField.validate() != 0) return
        val entry = binding.phoneNumberEntry
        // Example: dial code 44 and digits 7700900123 give "+447700900123".
        val phoneNumber = "+" + entry.country.dialCode + entry.unformattedNumberString
        viewModel.setPhoneNumber(phoneNumber)
        // false, false: navigation is not skipped, and an SMS is asked for rather than a call.
        viewModel.requestSmsCode(phoneNumber, false, false)
    }
}
