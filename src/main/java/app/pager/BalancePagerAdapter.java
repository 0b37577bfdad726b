/*
 * A FragmentStateAdapter backed by a plain list. The constructor installs the adapter on the given
 * ViewPager2, addFragment appends a page and notifies the pager, and createFragment returns the
 * stored instance for a position. The pager is held only weakly, so attachTabLayout does nothing
 * once the pager is gone.
 */
package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages a list of fragments in the pager it is given, in the order they are added.
 */
public class BalancePagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * This is weak so the adapter does not keep the pager's view alive; get() may therefore return
     * null later.
     */
    public final WeakReference<ViewPager2> viewPagerRef;

    public BalancePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, ViewPager2 viewPager) {
        super(fragmentManager, lifecycle);
        viewPagerRef = new WeakReference<>(viewPager);
        if (viewPager != null) {
            // Until addFragment is called, the pager shows no pages, since getItemCount reads the
            // still-empty list.
            viewPager.setAdapter(this);
        }
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Notifies only the new last position, e.g. the third fragment added is inserted at 2, so
        // pages already shown are not rebound.
        notifyItemInserted(fragments.size() - 1);
    }

    /** One tab per page; their titles are set by the pages' owners. */
    public void attachTabLayout(TabLayout tabLayout) {
        ViewPager2 viewPager = viewPagerRef.get();
        if (tabLayout != null && viewPager != null) {
            // The empty lambda leaves each tab's text unset, and attach() creates one tab per
            // item.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> { }).attach();
        }
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the stored object rather than a fresh one, so each position always maps to the
        // same fragment instance.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
