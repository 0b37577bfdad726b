/*
 * Fills one walkthrough page from the arguments that newInstance stores. It shows one of two
 * buttons. A click writes 1 or 0 into countLiveData of the activity-scoped ReferralViewModel,
 * which the host fragment observes.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.cybedex.driver2.R

import app.ui.screens.BaseFragment
import databinding.FragmentReferralOnboardingPageBinding

/**
 * contains the pages for the onboarding fragment to showcase the information
 */
class ReferralPageFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentReferralOnboardingPageBinding? = null
    /**
     * Taken from the activity, so it is the same instance the host fragment observes.
     */
    private lateinit var viewModel10: ReferralViewModel

    override fun getSubtitle(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReferralOnboardingPageBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel10 = ViewModelProvider(requireActivity()).get(ReferralViewModel::class.java)
        // With no arguments, the page keeps the layout's own content and neither button gets a
        // listener.
        arguments?.let { args ->
            val illustrationResId = args.getInt("illustrationResId")
            val title = args.getString("title")
            val subtitle1 = args.getString("subtitle1")
            // May be null, as on the last page, which leaves the second subtitle empty.
            val subtitle2 = args.getString("subtitle2")
            val button = args.getInt("button")
            val enroll = args.getBoolean("enroll")

            binding?.illustration?.setImageResource(illustrationResId)
            binding?.title?.text = title
            binding?.subtitle1?.text = subtitle1
            binding?.subtitle2?.text = subtitle2

            // enroll only changes the invite button's label. Whether the button shows is decided
            // by button.
            if (enroll){
                binding?.buttonInviteFriends?.setText(R.string.referral_step4_button_enroll_and_invite_friends)
            }

            // Only 1 shows the invite button. Any other value shows the more-details button. The
            // button not chosen keeps its layout visibility and gets no listener.
            if(button == 1){
                binding?.buttonInviteFriends?.isVisible = true
                binding?.buttonInviteFriends?.setOnClickListener(this)
            }else{
                binding?.buttonMoreDetails?.isVisible = true
                binding?.buttonMoreDetails?.setOnClickListener(this)
            }

        }
    }

    companion object {
        /**
         * The content goes into the arguments Bundle, which the fragment framework keeps across
         * recreation. The keys must match those read in onViewCreated.
         */
        @JvmStatic
        fun newInstance(
            illustrationResId: Int,
            title: String?,
            subtitle1: String?,
            subtitle2: String?,
            button: Int = 0,
            enroll: Boolean = false

            ): ReferralPageFragment {
            return ReferralPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("illustrationResId", illustrationResId)
                    putString("title", title)
                    putString("subtitle1", subtitle1)
                    putString("subtitle2", subtitle2)
                    putInt("button", button)
                    putBoolean("enroll", enroll)
                }
            }
        }
    }

    override fun onClick(view: View) {
        when{
            // Only the two page buttons use this listener, so the else branch is the more-details
            // button and sends 0.
            view.id == R.id.button_invite_friends -> {
                viewModel10.countLiveData.value = 1
            }
            else -> {
                viewModel10.countLiveData.value = 0
            }
        }

    }
}
