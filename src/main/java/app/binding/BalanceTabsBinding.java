/*
 * Keeps the views that make up the balance page's header, so the page can set up the toolbar and
 * wire its tabs. The coordinator container is kept as well, which lets callers reach the whole
 * header as one view.
 */
package app.binding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cybedex.driver2.view.ToolbarComponentView;

/**
 * The balance page's top bar: its container, the toolbar, the app bar and the tabs.
 */
public final class BalanceTabsBinding {
    public final CoordinatorLayout container;
    public final ToolbarComponentView toolbarView;
    public final AppBarLayout appBarLayout;
    public final TabLayout tabsLayout;

    public BalanceTabsBinding(CoordinatorLayout container, ToolbarComponentView toolbarView, AppBarLayout appBarLayout, TabLayout tabsLayout) {
        this.container = container;
        this.toolbarView = toolbarView;
        this.appBarLayout = appBarLayout;
        this.tabsLayout = tabsLayout;
    }
}
