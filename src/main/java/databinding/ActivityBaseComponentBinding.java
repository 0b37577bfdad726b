/*
 * Holds the shell views that callers use: the coordinator layout, the toolbar, its divider and its
 * title text. The constructor only stores views the caller has already found in the inflated
 * layout. Nothing here inflates or looks up views.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for the component screens' shell (activity_base_component).
 */
public final class ActivityBaseComponentBinding {

  public final CoordinatorLayout coordinatorLayout;
  public final Toolbar toolbar;
  public final AnnouncementDividerView toolbarDivider;
  public final CustomTypefaceTextView toolbarTitle;

  /**
   * Every field is final, so one binding belongs to one inflated layout; a new inflation needs a
   * new binding.
   */
  public ActivityBaseComponentBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer,
      CoordinatorLayout coordinatorLayout, Toolbar toolbar, AnnouncementDividerView toolbarDivider,
      CustomTypefaceTextView toolbarTitle) {
    // rootView (the same layout as coordinatorLayout) and fragmentContainer are not stored.
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTitle = toolbarTitle;
  }
}
