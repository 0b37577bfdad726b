/*
 * Phone entry screen that shares the activity-scoped LoginViewModel with the other login fragments
 * and inflates its own FragmentPhoneBinding instead of using the base class's view.
 */
package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import databinding.FragmentPhoneBinding

import app.ui.listeners2.BaseLoginViewModel
import base.BasePhoneFragment

class PhoneFragment : BasePhoneFragment() {
    lateinit var mLoginViewModel: LoginViewModel

    override val viewModel: BaseLoginViewModel
        get() = mLoginViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Must be assigned before anything reads viewModel, whose getter reads this lateinit field
        // and throws while it is unset.
        mLoginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        bindViewModel(mLoginViewModel)
        binding = FragmentPhoneBinding.inflate(inflater, container, false)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return binding.root as ConstraintLayout
    }
}
