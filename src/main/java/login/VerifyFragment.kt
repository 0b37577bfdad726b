/*
 * Verification screen that binds the activity-scoped LoginViewModel in onViewCreated. It does this
 * before calling super, so viewModel is set before the base onViewCreated runs.
 */
package login

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import app.ui.listeners2.BaseLoginViewModel
import base.BaseVerifyFragment

class VerifyFragment : BaseVerifyFragment() {
    lateinit var mLoginViewModel: LoginViewModel

    override val viewModel: BaseLoginViewModel
        get() = mLoginViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mLoginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        bindViewModel(mLoginViewModel)
        super.onViewCreated(view, savedInstanceState)
    }
}
