package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a divided layout containing a leading section and a divider.
 */
public final class DividedLayoutBinding {

  public final ConstraintLayout contentLayout;
  public final View tabHandle;

  /**
   * contentLayout holds the root layout passed again; rootView itself is not kept.
   */
  public DividedLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, View tabHandle) {
    this.contentLayout = contentLayout;
    this.tabHandle = tabHandle;
  }
}
