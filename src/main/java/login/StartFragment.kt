/*
 * Start screen that takes the LoginViewModel scoped to the hosting activity, so it sees the same
 * DriverData as the other login screens, and hands it to the base class before the base builds the
 * view.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.ui.listeners2.BaseLoginViewModel
import base.BaseStartFragment

class StartFragment : BaseStartFragment() {
    lateinit var mLoginViewModel: LoginViewModel

    override val viewModel: BaseLoginViewModel
        get() = mLoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mLoginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        bindViewModel(mLoginViewModel)
        // super runs last because the viewModel getter throws until mLoginViewModel is assigned.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
