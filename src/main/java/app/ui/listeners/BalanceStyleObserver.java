/*
 * Restyles the balance screen's toolbar area when a Boolean style flag changes. True gives the
 * gradient background, the toolbar view's balance layout and a flat app bar. False gives a white
 * background, the normal toolbar layout and the top-fragment elevation. Each of the three steps
 * re-reads the fragment's binding and its toolbar binding, and skips itself when either is null,
 * so a late emission touches no views.
 */
package app.ui.listeners;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import app.binding.BalanceTabsBinding;
import app.databinding.FragmentBalanceBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cybedex.driver2.R;
import com.cybedex.driver2.view.ToolbarComponentView;

public final class BalanceStyleObserver implements Observer {

    public final BalanceFragment owner;

    @Override
    public final void onChanged(final Object obj) {
        final BalanceFragment fragment = this.owner;
        // The LiveData value arrives untyped and is unboxed at once, so the flag must be a
        // non-null Boolean.
        final Boolean style = (Boolean) obj;
        final boolean balanceStyle = style;
        final FragmentBalanceBinding backgroundBinding = fragment.binding;
        if (backgroundBinding != null) {
            final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) backgroundBinding.toolbarBinding;
            if (toolbarBinding != null) {
                final ViewGroup container = toolbarBinding.container;
                if (container != null) {
                    container.setBackgroundResource(balanceStyle ? R.drawable.background_balance_gradient
                            : android.R.color.white);
                }
            }
        }
        final FragmentBalanceBinding styleBinding = fragment.binding;
        if (styleBinding != null) {
            final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) styleBinding.toolbarBinding;
            if (toolbarBinding != null) {
                final ToolbarComponentView toolbarView = toolbarBinding.toolbarView;
                if (toolbarView != null) {
                    toolbarView.setBalanceStyleLayout(balanceStyle);
                }
            }
        }
        final FragmentBalanceBinding elevationBinding = fragment.binding;
        AppBarLayout layout = null;
        if (elevationBinding != null) {
            final BalanceTabsBinding toolbarBinding = (BalanceTabsBinding) elevationBinding.toolbarBinding;
            if (toolbarBinding != null) {
                layout = toolbarBinding.appBarLayout;
            }
        }
        if (layout != null) {
            // Balance style sets zero elevation, so no app bar shadow is drawn. Otherwise the
            // dimension resource is converted to whole pixels at call time.
            layout.setElevation(balanceStyle ? 0
                    : fragment.getResources().getDimensionPixelSize(R.dimen.toolbar_elevation_top_fragment));
        }
    }

    public BalanceStyleObserver(final BalanceFragment balanceFragment) {
        this.owner = balanceFragment;
    }
}
