/*
 * Welcome screen that takes the LoginViewModel scoped to the hosting activity, so it shares one
 * DriverData with the other login screens, and binds it before the base class builds the view.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.ui.listeners2.BaseLoginViewModel
import base.BaseWelcomeFragment

class WelcomeFragment : BaseWelcomeFragment() {
    lateinit var mLoginViewModel: LoginViewModel

    override val viewModel: BaseLoginViewModel
        get() = mLoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mLoginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        bindViewModel(mLoginViewModel)
        // super runs after the assignment because the viewModel getter throws while
        // mLoginViewModel is unset.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
