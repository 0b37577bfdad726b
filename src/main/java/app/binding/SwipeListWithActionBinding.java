/*
 * Stores four of its ten constructor arguments: the root layout, the action button and two text
 * views; the list, empty view, refresh layout, toolbar, title layout and descriptionText are
 * dropped.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.NoItemsView;

/**
 * Binding for screens that combine a title, refreshable list, and bottom action.
 */
public final class SwipeListWithActionBinding {

  public final AppCompatButton actionButton;
  public final ConstraintLayout rootLayout;
  public final CustomTypefaceTextView subtitleText;
  public final CustomTypefaceTextView titleText;

  /**
   * Three text arguments share a type, so only their position decides which view lands in which
   * field; reordering them at the call site would still compile.
   */
  public SwipeListWithActionBinding(ConstraintLayout rootView, CustomTypefaceTextView descriptionText,
      CustomTypefaceTextView subtitleText, RecyclerView listView,
      NoItemsView noItemsView, AppCompatButton actionButton, CustomTypefaceTextView thirdText,
      SwipeRefreshLayout swipeLayout, ConstraintLayout titleLayout,
      LinearLayout toolbarPlain) {
    this.rootLayout = rootView;
    // The fields don't match their parameter names: the subtitleText argument is stored as
    // titleText, and on the last line thirdText is stored as subtitleText.
    this.titleText = subtitleText;
    this.actionButton = actionButton;
    this.subtitleText = thirdText;
  }
}
