/*
 * Holds the root layout, a button, a recycler list and an empty-state view, each stored straight
 * from one constructor argument.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.NoItemsView;

/**
 * Binding for list layouts that can show an empty state.
 */
public final class ListWithEmptyBinding {

  public final ConstraintLayout rootLayout;
  public final AppCompatButton actionButton;
  public final RecyclerView listView;
  public final NoItemsView emptyView;

  /**
   * Two arguments are renamed when stored: progressButton becomes actionButton and noItemsView
   * becomes emptyView, so look for the field names, not the parameter names.
   */
  public ListWithEmptyBinding(ConstraintLayout rootView, AppCompatButton progressButton,
      RecyclerView listView, NoItemsView noItemsView) {
    this.rootLayout = rootView;
    this.actionButton = progressButton;
    this.listView = listView;
    this.emptyView = noItemsView;
  }
}
