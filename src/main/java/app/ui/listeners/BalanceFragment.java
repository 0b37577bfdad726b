/*
 * Inflates the balance layout, gathers its toolbar, tabs and pager into bindings, and subscribes
 * to toolbar, navigation, visibility, route-request and bottom-tab changes. Each of these goes
 * through its own observer tied to the view's lifecycle. Screens opened from the balance live on
 * the child fragment manager's back stack. handleBackNav and removeTopFragment pop them and hide
 * the container when it empties. binding exists only between onCreateView and onDestroyView, and
 * the callbacks here that touch it check for null.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cybedex.driver2.R;
import com.cybedex.driver2.view.ToolbarComponentView;

import app.binding.BalanceTabsBinding;
import app.databinding.FragmentBalanceBinding;
import app.map.BottomNavTabManager;
import app.pager.BalancePagerAdapter;
import app.ui.screens.BaseFragment;
import app.ui.screens.MapViewModel;
import callbacks.BalanceFragmentListener;
import driver.repository.DriverRepository;

/**
 * The balance tab of the main screen: its tabs (transactions, route requests when the driver may
 * request routes, rides), and a container on top for the screens opened from it, under their own
 * toolbar and with a back stack of their own.
 */
public class BalanceFragment extends Fragment {
    /**
     * Marks that no page is selected. -1 lies outside every valid page index.
     */
    public static final int PAGE_NONE = -1;

    public FragmentBalanceBinding binding;
    public MapViewModel mapViewModel;
    public BalancePagerAdapter pagerAdapter;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() { };
    public final TabsCallback tabsCallback = new TabsCallback();

    /** Names each tab after its page once the pages are in. */
    public class TabsCallback {
        public void onTabsReady() {
            // A call that comes after onDestroyView, or before the adapter is set, does nothing.
            if (binding == null || pagerAdapter == null) {
                return;
            }
            // The loop walks the adapter's pages, not the tabs, and skips an index for which
            // getTabAt gives no tab. Each page is cast to BaseFragment to read its subtitle.
            for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
                TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setText(((BaseFragment) pagerAdapter.fragments.get(i)).getSubtitle());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        // The toolbar pieces go into their own BalanceTabsBinding first, because the fragment
        // binding takes them as one part.
        BalanceTabsBinding tabs = new BalanceTabsBinding(
                (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.toolbar_container),
                (ToolbarComponentView) ViewBindings.findChildViewById(view, R.id.toolbar_view),
                (AppBarLayout) ViewBindings.findChildViewById(view, R.id.balance_app_bar),
                (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs_layout));
        // The root is cast to CoordinatorLayout, so fragment_balance needs one at its root.
        binding = new FragmentBalanceBinding((CoordinatorLayout) view, tabs,
                (ViewPager2) ViewBindings.findChildViewById(view, R.id.balance_view_pager), tabs.tabsLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The balance screens share the activity's view model: their toolbar, navigation and style.
        mapViewModel = new ViewModelProvider(requireActivity()).get(RideListViewModel.class);
        ((BalanceTabsBinding) binding.toolbarBinding).toolbarView.setOnButtonClickListener(new BalanceFragmentListener(this));
        // Observers bound to getViewLifecycleOwner stop at onDestroyView, so a recreated view
        // subscribes afresh without doubling them.
        mapViewModel.toolbar.observe(getViewLifecycleOwner(), new MapObserver(this, 0));
        mapViewModel.navigation.observe(getViewLifecycleOwner(), new EventObserver(this, 0));
        mapViewModel.visible.observe(getViewLifecycleOwner(), new BalanceStyleObserver(this));
        // The route-request flag comes from the app-wide DriverRepository rather than from the
        // view model.
        DriverRepository.getInstance().routeRequestEnabled.observe(getViewLifecycleOwner(), new RouteTabsObserver(this));
        // Bottom-tab state is observed too, so this fragment learns when the driver switches tabs.
        BottomNavTabManager.instance.tabState.observe(getViewLifecycleOwner(), new TabObserver(this, 0));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding views it no longer shows.
        binding = null;
    }

    /** Back on this tab closes the top screen; true when none is open, so back goes on. */
    public boolean handleBackNav() {
        // isAdded guards getChildFragmentManager, which throws when the fragment is not attached.
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            removeTopFragment();
            // false means the back press was used up here.
            return false;
        }
        return true;
    }

    public void removeTopFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the count read next still includes the entry being
            // removed. Example: with one screen open the count is still 1 afterwards, and the
            // container hides.
            fragmentManager.popBackStack();
        }
        // The last top screen leaves: the tabs show again.
        if (fragmentManager.getBackStackEntryCount() <= 1 && binding != null) {
            ((BalanceTabsBinding) binding.toolbarBinding).container.setVisibility(View.GONE);
        }
    }

    public void onHomeClick() {
        // The returned flag is dropped. Home closes the top screen and does nothing when none is
        // open.
        handleBackNav();
    }
}
