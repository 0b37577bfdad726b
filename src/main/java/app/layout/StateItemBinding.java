/*
 * Keeps the check view and title of one state row, so the row's views are reached directly without
 * a lookup.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for StateItemView (view_state_item).
 */
public final class StateItemBinding {

  public final View check;
  public final TextView title;

  public StateItemBinding(ConstraintLayout root, View check, TextView title) {
    // root is not stored.
    this.check = check;
    this.title = title;
  }
}
