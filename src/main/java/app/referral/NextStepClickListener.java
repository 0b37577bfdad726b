/*
 * Forward button of the onboarding pager: it advances the fragment's shared currentPage and either
 * scrolls the pager to it or, once past the last page, sends navigation to RegisterFragment.
 */
package app.referral;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.pager.BalancePagerAdapter;
import databinding.FragmentReferralOnboardingBinding;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.NavigationEvent;

import java.util.Objects;

public final class NextStepClickListener implements View.OnClickListener {
    public final OnboardingFragment fragment;

    public NextStepClickListener(OnboardingFragment onboardingFragment) {
        this.fragment = onboardingFragment;
    }

    @Override
    public final void onClick(View view) {
        OnboardingFragment onboardingFragment = this.fragment;
        int nextPage = onboardingFragment.currentPage + 1;
        // The index is stored before the bound check, so after the jump to registration
        // currentPage stays one past the last page; with 3 pages, a click on page 2 leaves it at
        // 3.
        onboardingFragment.currentPage = nextPage;
        BalancePagerAdapter balancePagerAdapter = onboardingFragment.pagerAdapter;
        // A null adapter throws NullPointerException here, before any navigation.
        Objects.requireNonNull(balancePagerAdapter);
        // Past the last page: continue to registration
        if (nextPage > balancePagerAdapter.getItemCount() - 1) {
            MapViewModel mapViewModel = onboardingFragment.onboardingViewModel;
            // Without a view model the click still advances currentPage but shows nothing new.
            if (mapViewModel != null) {
                NavigationEvent event = new NavigationEvent(RegisterFragment.class);
                mapViewModel.navigation.setValue(event);
                return;
            }
            return;
        }
        FragmentReferralOnboardingBinding onboardingBinding = onboardingFragment.binding;
        if (onboardingBinding != null) {
            ViewPager2 viewPager2 = onboardingBinding.viewPager;
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(onboardingFragment.currentPage, true);
            }
        }
    }
}
