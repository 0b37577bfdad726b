/*
 * Login screens bind their view model here. The base binding runs first, then bar visibility and
 * continue are reset, and the screen subscribes to continue and back events for as long as its
 * view lives. Screens override onNextClicked and onBackPressed; by default continue does nothing
 * and back steps back.
 */
package base

import app.session.SessionManager
import app.ui.listeners2.BaseLoginViewModel
import app.ui.screens.MapViewModel
import com.cybedex.common.model.NavigationEvent
import login.LoginViewModel

/**
 * Base of the login and registration screens. Binding the login view model also hands the login
 * activity's continue button and back key to the screen on show: onNextClicked and onBackPressed.
 */
abstract class BaseFragment : app.ui.screens.BaseFragment() {
    open val loginViewModel: LoginViewModel
        get() = viewModel as LoginViewModel

    fun initViewModel(viewModel: LoginViewModel) {
        bindViewModel(viewModel)
    }

    override fun bindViewModel(viewModel: MapViewModel) {
        super.bindViewModel(viewModel)
        // Only BaseLoginViewModel subclasses are accepted; any other MapViewModel throws here,
        // after the base binding has already run.
        val loginViewModel = viewModel as BaseLoginViewModel
        // Toolbar (back) and bottom bar (continue) both show unless a screen says otherwise.
        loginViewModel.toolbarVisibility.value = 3
        loginViewModel.bottomNavBarVisibility.value = 3
        loginViewModel.continueEnabled.value = true
        // viewLifecycleOwner throws while there is no view, so bindViewModel must be called once
        // the view exists.
        loginViewModel.nextClicked.observe(viewLifecycleOwner) { onNextClicked() }
        loginViewModel.backPressed.observe(viewLifecycleOwner) { onBackPressed() }
    }

    open fun onNextClicked() {}

    /** Back returns to the screen before this one. */
    open fun onBackPressed() {
        // An empty NavigationEvent, with no destination class, is the back step.
        viewModel.navigation.value = NavigationEvent()
    }

    open fun onSessionListener(listener: SessionManager.Listener) {}

}
