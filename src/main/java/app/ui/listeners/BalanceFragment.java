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
import app.databinding.ActivityMainBinding;
import app.ui.screens.MapViewModel;
import callbacks.BalanceFragmentListener;

/**
 * The balance tab of the main screen: its toolbar and tabs, and a container on top for the screens
 * opened from it, with a back stack of their own.
 */
public class BalanceFragment extends Fragment {
    public static final int PAGE_NONE = -1;

    public ActivityMainBinding binding;
    public MapViewModel mapViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance, container, false);
        BalanceTabsBinding tabs = new BalanceTabsBinding(
                (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.toolbar_container),
                (ToolbarComponentView) ViewBindings.findChildViewById(view, R.id.toolbar_view),
                (AppBarLayout) ViewBindings.findChildViewById(view, R.id.balance_app_bar),
                (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs_layout));
        binding = new ActivityMainBinding((CoordinatorLayout) view, tabs,
                (ViewPager2) ViewBindings.findChildViewById(view, R.id.balance_view_pager), tabs.tabsLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapViewModel = new ViewModelProvider(this).get(MapViewModel.class);
        ((BalanceTabsBinding) binding.toolbarBinding).toolbarView.setOnButtonClickListener(new BalanceFragmentListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Back on this tab closes the top screen; true when none is open, so back goes on. */
    public boolean handleBackNav() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            removeTopFragment();
            return false;
        }
        return true;
    }

    public void removeTopFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    public void onHomeClick() {
        handleBackNav();
    }
}
