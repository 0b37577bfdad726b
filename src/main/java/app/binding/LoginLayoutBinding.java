/*
 * Holds the login screen's root coordinator layout, bottom bar, fragment container and toolbar as
 * final fields, set once by the constructor.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cybedex.common.view.BottomNavBarView;

/**
 * Views of activity_login: the toolbar, the screens' container and the bottom bar with continue.
 */
public final class LoginLayoutBinding {

    public final CoordinatorLayout root;
    public final BottomNavBarView bottomNavBar;
    public final FrameLayout fragmentContainer;
    public final Toolbar toolbar;

    /** The root is passed twice, as the layout's root and as its coordinator layout. */
    public LoginLayoutBinding(CoordinatorLayout root, BottomNavBarView bottomNavBar, FrameLayout fragmentContainer,
            CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
        // Only the first coordinator argument is kept and the second is ignored, so root is the
        // single handle on the coordinator layout.
        this.root = root;
        this.bottomNavBar = bottomNavBar;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }
}
