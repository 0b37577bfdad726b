/*
 * Rebuilds the balance screen's pager and tabs when the route-requests flag arrives. Each non-null
 * emission makes a fresh adapter holding, in order, the transactions page, the route requests page
 * (only when the flag is true) and the rides page, giving three or two tabs. The tab layout is
 * attached after all pages are added, and the page-change callback is registered last. Once the
 * flag is non-null, the fragment's tabs callback is notified, even if the binding was gone and
 * nothing was rebuilt.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.databinding.FragmentBalanceBinding;
import timber.log.Timber;
import app.pager.BalancePagerAdapter;

import com.google.android.material.tabs.TabLayout;

public final class RouteTabsObserver implements Observer {

    public final BalanceFragment owner;

    @Override
    public final void onChanged(final Object obj) {
        final BalanceFragment fragment = this.owner;
        final Boolean enabled = (Boolean) obj;
        Timber.d("requestRouteEnabled: onChanged: " + enabled);
        // A null emission is only logged: nothing is rebuilt and onTabsReady is not called.
        if (enabled != null) {
            final boolean routeEnabled = enabled;
            if (fragment.binding != null) {
                final FragmentBalanceBinding pagerBinding = fragment.binding;
                final BalancePagerAdapter newAdapter = new BalancePagerAdapter(fragment.getChildFragmentManager(),
                        fragment.getViewLifecycleOwner().getLifecycle(),
                        pagerBinding == null ? null : (ViewPager2) pagerBinding.viewPager);
                // The new adapter replaces the fragment's previous one, and the later steps read
                // it back through fragment.pagerAdapter.
                fragment.pagerAdapter = newAdapter;
                newAdapter.addFragment(new BalanceTransactionsFragment());
                if (routeEnabled) {
                    final BalancePagerAdapter routeAdapter = fragment.pagerAdapter;
                    if (routeAdapter != null) {
                        routeAdapter.addFragment(new RouteRequestsFragment());
                    }
                }
                final BalancePagerAdapter adapter = fragment.pagerAdapter;
                if (adapter != null) {
                    final ViewPager2 pager = adapter.viewPagerRef.get();
                    if (pager != null) {
                        pager.setUserInputEnabled(true);
                    }
                }
                final BalancePagerAdapter tabAdapter = fragment.pagerAdapter;
                if (tabAdapter != null) {
                    // Added after the optional route page, so the rides tab is at index 2 when
                    // routes are enabled and at index 1 otherwise.
                    tabAdapter.addFragment(new BalanceRidesFragment());
                }
                final BalancePagerAdapter tabsAdapter = fragment.pagerAdapter;
                if (tabsAdapter != null) {
                    final FragmentBalanceBinding tabsBinding = fragment.binding;
                    // Attaching follows every addFragment call, so the tab layout is attached to
                    // the final page list.
                    tabsAdapter.attachTabLayout((TabLayout) tabsBinding.tabLayout);
                }
                final FragmentBalanceBinding binding = fragment.binding;
                if (binding != null) {
                    final ViewPager2 viewPager = (ViewPager2) binding.viewPager;
                    if (viewPager != null) {
                        viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback);
                    }
                }
            }
            fragment.tabsCallback.onTabsReady();
        }
    }

    public RouteTabsObserver(final BalanceFragment balanceFragment) {
        this.owner = balanceFragment;
    }
}
