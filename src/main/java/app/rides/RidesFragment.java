/*
 * Hosts the rides tabs in a ViewPager2 and keeps their labels and the bottom-navigation badge in
 * step with the activity-scoped RidesViewModel. onViewCreated observes the repository's account
 * LiveData and rebuilds the pager adapter only when the available-trips setting changes. It also
 * observes the three count values to relabel tabs and update the badge. availableTripsEnabled
 * caches the last setting applied, and onResume picks the starting page from the My Stops count.
 */
package app.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import account.AccountFragment;

import app.pager.BalancePagerAdapter;

import app.binding.TabPagerBinding;
import app.map.BottomNavTabManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import driver.repository.DriverRepository;

import androidx.viewbinding.ViewBindings;

/**
 * Tab host for the rides screen. Tab 0 is My Stops. Tab 1 is Next Rides and tab 2 Pools; both exist
 * only when the account allows available trips. Tab labels and the bottom-nav badge come from the shared view
 * model counts.
 */
public class RidesFragment extends AccountFragment {
    /**
     * Non-null from onCreateView until onDestroyView; the observers and the page callback check it
     * before use.
     */
    public TabPagerBinding binding;
    public RidesViewModel viewModel;
    /**
     * Replaced with a new adapter each time the available-trips setting changes.
     */
    public BalancePagerAdapter pagerAdapter;
    /**
     * Registered on the pager each time the adapter is rebuilt, and unregistered in onDestroyView.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            if (binding == null) return;
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child; the
            // instanceof check leaves other children alone.
            View childAt = binding.pager.getChildAt(0);
            if(childAt instanceof RecyclerView){
                // Overscroll mode NEVER (2) on the pager's inner RecyclerView
                childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
    };
    /**
     * Null means no adapter has been built for the current view; true or false is the setting last
     * applied.
     */
    public Boolean availableTripsEnabled = null;

    public RidesFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rides, container, false);
        // id tracks the view being looked up, so the exception names the first one missing.
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            id = R.id.rides_view_pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.rides_view_pager);
            if (pager != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                if (tabLayout != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new TabPagerBinding(root, appBarLayout, pager, tabLayout);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callback is removed before the binding is cleared, because the pager is reached only
        // through the binding.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both are set during view creation; without them there is no pager to move.
        if (viewModel == null || binding == null) return;
        // User lands page depends on whether My Stops has any data
        Integer myStopsCount = viewModel.myStopsCount.getValue();
        // Example: a count of 4 opens tab 0, and a count of 0 or an unset value opens tab 1.
        if(myStopsCount != null && myStopsCount > 0) binding.pager.setCurrentItem(0);
        else binding.pager.setCurrentItem(1);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(RidesViewModel.class);
        bindViewModel(viewModel);
        // A new view has no pager adapter yet, so the next account emission must build it.
        availableTripsEnabled = null;

        // Observed with the view's lifecycle owner, so it stops with the view and fires again for
        // a new one; together with the reset above, each new view gets its own adapter.
        DriverRepository.getInstance().accountLive.observe(
                getViewLifecycleOwner(),
                new Observer<Account>() {
                    @Override
                    public void onChanged(Account account) {
                        boolean value = false;
                        // The value is read from the LiveData itself rather than from the
                        // argument; a missing account or settings object leaves it false.
                        Account newAccount = DriverRepository.getInstance().accountLive.getValue();
                        if(newAccount != null && newAccount.getSettings() != null){
                            value = newAccount.getSettings().getAvailableTripsEnabled();
                        }
                        // Example: cached true and new true returns here and keeps the current
                        // tabs; cached true and new false goes on to rebuild with one tab.
                        if(availableTripsEnabled != null && availableTripsEnabled.equals(value)){
                            // no change is necessary
                            return;
                        }
                        availableTripsEnabled = value;
                        // With no Next Rides tab, its count is forced to 0 so the badge falls back
                        // to My Stops or to 0.
                        if(!availableTripsEnabled){
                            // clear the next rides count
                            viewModel.nextRidesCount.setValue(0);
                        }
                        // The setting is cached even without a view, so a later emission with the
                        // same value will not rebuild.
                        if (binding == null) return;
                        // Built on the child fragment manager and the view lifecycle, so its pages
                        // belong to this fragment's current view.
                        pagerAdapter = new BalancePagerAdapter(getChildFragmentManager(), getViewLifecycleOwner().getLifecycle(), binding.pager);
                        // My Stops is always added first and sits at position 0; Next Rides and
                        // Pools follow at 1 and 2.
                        pagerAdapter.addFragment(new MyStopsFragment());
                        if(availableTripsEnabled){
                            pagerAdapter.addFragment(new NextRidesFragment());
                            pagerAdapter.addFragment(new PoolRidesFragment());
                        }
                        ViewPager2 viewPager2 = pagerAdapter.viewPagerRef.get();
                        if (viewPager2 != null) viewPager2.setUserInputEnabled(true); // set swipe able
                        pagerAdapter.attachTabLayout(binding.tabLayout);
                        binding.pager.registerOnPageChangeCallback(pageChangeCallback);
                    }
                }
        );

        // The badge prefers My Stops. With myStops 0 and nextRides 3 it shows 3; with myStops 2 it
        // shows 2 whatever nextRides is; otherwise it shows 0. The next observer applies the same
        // rule, so a change to either count updates the badge.
        viewModel.myStopsCount.observe(
                getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer myStopsCount) {
                        Integer nextRidesCount = viewModel.nextRidesCount.getValue();
                        if (myStopsCount != null && myStopsCount > 0) {
                            setBadgeCount(RidesFragment.this, myStopsCount);
                        } else if (nextRidesCount != null && nextRidesCount > 0) {
                            setBadgeCount(RidesFragment.this, nextRidesCount);
                        } else {
                            setBadgeCount(RidesFragment.this, 0);
                        }

                        // The badge is set before this check because it lives on the activity and
                        // needs no view.
                        if (binding == null) return;
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
                        // Tab 0's label is the string resource formatted with the count.
                        if (tab != null) tab.setText(getString(R.string.rides_title_my_stops, myStopsCount));
                    }
                }
        );

        // Mirrors the My Stops observer: it reads the other count from the view model and labels
        // tab 1.
        viewModel.nextRidesCount.observe(
                getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer nextRidesCount) {
                        Integer myStopsCount = viewModel.myStopsCount.getValue();
                        if (myStopsCount != null && myStopsCount > 0) {
                            setBadgeCount(RidesFragment.this, myStopsCount);
                        } else if (nextRidesCount != null && nextRidesCount > 0) {
                            setBadgeCount(RidesFragment.this, nextRidesCount);
                        } else {
                            setBadgeCount(RidesFragment.this, 0);
                        }

                        if (binding == null) return;
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                        // getTabAt returns null for a position with no tab, as when available
                        // trips are off and only tab 0 exists.
                        if (tab != null) tab.setText(getString(R.string.rides_title_next_rides, nextRidesCount));
                    }
                }
        );

        // The Pools count changes only the label of tab 2, never the badge.
        viewModel.poolsCount.observe(
                getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer poolsCount) {
                        if (binding == null) return;
                        TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
                        if (tab != null) tab.setText(getString(R.string.rides_title_pools, poolsCount));
                    }
                }
        );
    }

    @Override
    public String getTitle() {
        return "RidesFragment";
    }

    /**
     * Writes the count to bottom-navigation item 1 through MainActivity; a fragment with no
     * activity skips it.
     */
    public static void setBadgeCount(RidesFragment fragment, int count) {
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (activity != null) {
            BottomNavTabManager bottomNavTabManager = activity.mBottomNavTabManager;
            if (bottomNavTabManager != null) {
                bottomNavTabManager.setBadge(1, count);
            } else {
                // A null manager raises Kotlin's uninitialized-property exception, so the throw
                // below is never reached.
                Intrinsics.throwUninitializedProperty("mBottomNavTabManager");
                throw null;
            }
        }
    }

}
