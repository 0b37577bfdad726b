/*
 * Holds the root layout, the view pager and the tab layout passed to the constructor.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for screens hosting tabs and a view pager.
 */
public final class TabPagerBinding {

  public final ViewPager2 pager;
  public final ConstraintLayout rootLayout;
  public final TabLayout tabLayout;

  /**
   * The AppBarLayout parameter named rootLayout is not stored; the rootLayout field takes rootView
   * instead, so the app bar can't be reached through this binding.
   */
  public TabPagerBinding(ConstraintLayout rootView, AppBarLayout rootLayout, ViewPager2 pager,
      TabLayout tabLayout) {
    this.rootLayout = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
