/*
 * Shows a three-page referral walkthrough in a ViewPager2 and enables the Previous button only
 * after the first page. Pages are ReferralPageFragment instances. Their button clicks write into
 * an activity-scoped ReferralViewModel that this fragment observes to choose a navigation target.
 * The binding exists from onCreateView to onDestroyView. onViewCreated relies on it through
 * binding!!. The page callback is unregistered before the binding is cleared.
 */
package app.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import app.pager.BalancePagerAdapter
import app.ui.screens.BaseFragment
import databinding.FragmentReferralOnboardingBinding

import com.cybedex.common.model.ActivityToolbar
import com.cybedex.common.model.NavigationEvent
import com.cybedex.driver2.R

class OnboardingFragment : BaseFragment() {
    @JvmField var binding: FragmentReferralOnboardingBinding? = null
    /**
     * Mirrors the pager position and is updated by pageChangeListener.
     */
    @JvmField var currentPage = DEFAULT_PAGE
    lateinit var onboardingViewModel: ReferralViewModel
    @JvmField var pagerAdapter: BalancePagerAdapter? = null

    private val pageChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                updateButtonState()
            }
        }

    override fun getSubtitle(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentReferralOnboardingBinding.inflate(inflater, container, false)
        return binding!!.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs while the binding still exists, so the callback is unregistered from the view
        // pager that is being destroyed.
        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope gives the page fragments the same ReferralViewModel instance, which is
        // how their clicks reach this fragment.
        onboardingViewModel = ViewModelProvider(requireActivity()).get(ReferralViewModel::class.java)
        bindViewModel(onboardingViewModel)
        // Hides the activity toolbar while this screen is shown.
        onboardingViewModel.toolbar.setValue(ActivityToolbar(null).apply {
            this.toolBarVisibility = false
        })
        // The adapter uses the view lifecycle, so it is rebuilt each time the view is recreated.
        pagerAdapter = BalancePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, binding!!.viewPager)
        val pageOne = ReferralPageFragment.newInstance(
            illustrationResId = R.drawable.tutorial_pic_1,
            title = getString(R.string.referral_step1_title),
            subtitle1 = getString(R.string.referral_step1_subtitle),
            subtitle2 = getString(R.string.referral_step1_subtitle2)
        )
        // Pages appear in the order they are added below: pageOne, pageThree, then pageFour.
        val pageThree = ReferralPageFragment.newInstance(
            illustrationResId = R.drawable.tutorial_pic_3,
            title = getString(R.string.referral_step3_title),
            subtitle1 = getString(R.string.referral_step3_subtitle),
            subtitle2 = getString(R.string.referral_step3_subtitle2)
        )
        // The last page shows the invite button (button = 1), labelled with the enroll text
        // because enroll is true.
        val pageFour = ReferralPageFragment.newInstance(
            illustrationResId = R.drawable.tutorial_pic_4,
            title = getString(R.string.referral_step4_title),
            subtitle1 = getString(R.string.referral_step4_subtitle),
            subtitle2 = null,
            button = 1,
            enroll = true
        )
        pagerAdapter?.addFragment(pageOne)
        pagerAdapter?.addFragment(pageThree)
        pagerAdapter?.addFragment(pageFour)
        pagerAdapter?.attachTabLayout(binding?.dots)
        // Each new view starts on the first page, even if the fragment showed another page before.
        currentPage = DEFAULT_PAGE
        binding?.viewPager?.setCurrentItem(DEFAULT_PAGE)
        binding?.viewPager?.registerOnPageChangeCallback(pageChangeListener)
        // Sets the initial button state directly. With position 0, Previous starts disabled.
        updateButtonState()

        binding?.btnNext?.setOnClickListener(NextStepClickListener(this))
        binding?.btnPrevious?.setOnClickListener(ActionClickListener(this, 0))
        binding?.btnFinish?.setOnClickListener(ReferralClickListener(this, 0))
        // The pages' buttons: Invite friends (1) leads to the register page, as Finish does; More details (0) to the dashboard.
        onboardingViewModel.countLiveData.observe(viewLifecycleOwner) {
            // Any value other than 1 leads to ReferralSystemFragment. LiveData delivers its latest
            // value to a new observer, so a value set before this view was created navigates at
            // once.
            onboardingViewModel.navigation.value = NavigationEvent(if (it == 1) RegisterFragment::class.java else ReferralSystemFragment::class.java)
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }


    fun updateButtonState(){
        // Position 0 disables Previous, and positions 1 and 2 enable it.
        binding?.btnPrevious?.isEnabled = currentPage > DEFAULT_PAGE
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

}
