package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout that holds three frame views.
 */
public final class ThreeViewBinding {

  public final ConstraintLayout rootView;
  /**
   * The frames are stored as Object, so a cast is needed before calling View methods.
   */
  public final Object third;
  public final Object second;
  public final Object first;

  /**
   * Parameters arrive in first, second, third order, the reverse of the field declaration
   * order.
   */
  public ThreeViewBinding(ConstraintLayout rootView, View first,
      View second,
      View third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
