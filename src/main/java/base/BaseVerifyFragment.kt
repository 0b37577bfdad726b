/*
 * Shows the number being verified and wires the code view: its finished listener, the resend and
 * call-me buttons, and the error stream. Submitting is guarded by the view model's submitting
 * flag, which an error clears.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.listeners2.BaseLoginViewModel
import app.ui.listeners2.CodeFinishedTabListener
import app.ui.listeners2.SkipClickListener
import app.ui.listeners2.SubmitClickListener
import databinding.FragmentVerifyBinding

/**
 * SMS code entry. A complete code submits itself (SmsCodeTextWatcher); continue submits it too.
 * Resend asks for a new SMS, "call me" for a call; the server's refusal shows under the code.
 */
abstract class BaseVerifyFragment : BaseFragment() {
    abstract val viewModel: BaseLoginViewModel
    /**
     * Nullable and cleared in onDestroyView; every !! here assumes a live view.
     */
    @JvmField var binding: FragmentVerifyBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentVerifyBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val codeView = binding!!.smsCodeView
        binding!!.subtitle.text = viewModel.currentPhoneNumber
        codeView.setOnFinishedListener(CodeFinishedTabListener(this))
        codeView.resendButton.setOnClickListener(SkipClickListener(this))
        codeView.callMeWithCodeButton.setOnClickListener(SubmitClickListener(this))
        viewModel.verifySmsError.observe(viewLifecycleOwner) {
            // Clearing submitting on an error lets continue send a corrected code.
            viewModel.submitting = false
            codeView.showError(true, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onNextClicked() {
        // The guard is only here; submit itself, also reached from the finished listener, does not
        // check submitting.
        if (!viewModel.submitting) submit()
    }

    fun submit() {
        // Sends the code as it stands in the view; this method does not set submitting.
        viewModel.verifySmsCode(binding!!.smsCodeView.pinCode)
    }
}
