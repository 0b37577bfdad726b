/*
 * Base for registration steps: it fetches the activity-scoped LoginViewModel in onViewCreated, so
 * steps in one activity share one instance, and passes it to initViewModel before the base
 * onViewCreated runs.
 */
package registration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import login.LoginViewModel

open class RegistrationBaseFragment : BaseFragment() {
    /**
     * Reading loginViewModel before onViewCreated throws, because this lateinit is still unset.
     */
    lateinit var mLoginViewModel: LoginViewModel

    override val loginViewModel: LoginViewModel
        get() = mLoginViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mLoginViewModel =
            ViewModelProvider(requireActivity()).get(
                LoginViewModel::class.java
            )
        initViewModel(mLoginViewModel)
        super.onViewCreated(view, savedInstanceState)
    }
}
