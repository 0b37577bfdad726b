/*
 * Holds the balance page's views as fields, so callers reach the pager, the tabs and the toolbar
 * binding directly; the constructor only stores them.
 */
package app.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.binding.BalanceTabsBinding;

/**
 * Views of fragment_balance, the balance tab's page.
 */
public final class FragmentBalanceBinding {
    public final CoordinatorLayout rootView;
    /**
     * A binding for the included toolbar layout, not a view itself.
     */
    public final BalanceTabsBinding toolbarBinding;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    public FragmentBalanceBinding(CoordinatorLayout rootView, BalanceTabsBinding toolbarBinding, ViewPager2 viewPager, TabLayout tabLayout) {
        this.rootView = rootView;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
