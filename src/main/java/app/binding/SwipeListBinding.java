/*
 * Keeps the root layout and the title text out of seven constructor arguments; the list, empty
 * view, refresh layout, title layout and subtitle text are dropped.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.NoItemsView;

/**
 * Binding for refreshable list layouts.
 */
public final class SwipeListBinding {

  public final ConstraintLayout rootLayout;
  public final CustomTypefaceTextView titleText;

  /**
   * titleText and subtitleText share a type, so the sixth argument, not the seventh, becomes
   * titleText; passing them in the other order still compiles.
   */
  public SwipeListBinding(ConstraintLayout rootView, RecyclerView listView, NoItemsView noItemsView,
      SwipeRefreshLayout swipeLayout, ConstraintLayout titleLayout,
      CustomTypefaceTextView titleText, CustomTypefaceTextView subtitleText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
  }
}
