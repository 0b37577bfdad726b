/*
 * Keeps direct references to the main screen's views, handed in once by whoever inflates the
 * layout, so screens can reach them without repeated lookups. Every field is final, so a fresh
 * binding is needed each time the layout is inflated again.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cybedex.common.view.DrawOverlayMapView;
import com.cybedex.driver2.view.ToolbarView;

/**
 * Views of activity_main: the app bar with the toolbar, the map under the tab pager, the map
 * spinner and the bottom navigation.
 */
public final class ActivityMainBinding {
    /**
     * The outermost view of the layout, kept apart from mainCoordinator, which is a second
     * coordinator held in its own field.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout bottomComponent;
    public final ConstraintLayout container;
    /**
     * Typed as the overlay map view, so callers get its drawing methods without a cast.
     */
    public final DrawOverlayMapView map;
    public final CoordinatorLayout mainCoordinator;
    /**
     * The tab pager; navigation and viewPager are separate views, so switching one does not move
     * the other unless code links them.
     */
    public final ViewPager2 viewPager;
    public final LottieAnimationView spinner;
    public final BottomNavigationView navigation;
    public final ToolbarView toolbar;

    public ActivityMainBinding(CoordinatorLayout rootView, AppBarLayout appBar, LinearLayout bottomComponent,
            ConstraintLayout container, DrawOverlayMapView map, CoordinatorLayout mainCoordinator, ViewPager2 viewPager,
            LottieAnimationView spinner, BottomNavigationView navigation, ToolbarView toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomComponent = bottomComponent;
        this.container = container;
        this.map = map;
        this.mainCoordinator = mainCoordinator;
        this.viewPager = viewPager;
        this.spinner = spinner;
        this.navigation = navigation;
        this.toolbar = toolbar;
    }
}
