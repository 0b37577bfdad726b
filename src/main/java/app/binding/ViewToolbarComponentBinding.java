/*
 * Gives direct access to the three parts of the toolbar component (the home arrow button, the
 * divider and the title text), so each can be changed without a view lookup. The fields are final,
 * set once and checked for nothing.
 */
package app.binding;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.AnnouncementDividerView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_toolbar_component: the home arrow, the title and the divider.
 */
public final class ViewToolbarComponentBinding {

  public final ImageButton homeArrow;
  public final AnnouncementDividerView toolbarDivider;
  public final CustomTypefaceTextView toolbarTitle;

  /**
   * The three children are stored under their own names. The root ConstraintLayout is not kept.
   */
  public ViewToolbarComponentBinding(ConstraintLayout rootView, ImageButton homeArrow,
      AnnouncementDividerView toolbarDivider, CustomTypefaceTextView toolbarTitle) {
    this.homeArrow = homeArrow;
    this.toolbarDivider = toolbarDivider;
    this.toolbarTitle = toolbarTitle;
  }
}
