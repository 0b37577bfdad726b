package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for simple screen layouts with a content group and a button.
 */
public final class LinearContentBinding {

  public final LinearLayout contentLayout;

  /**
   * openButton and rootView are not stored. Only the inner content group is exposed.
   */
  public LinearContentBinding(ConstraintLayout rootView, LinearLayout contentLayout, Button openButton) {
    this.contentLayout = contentLayout;
  }
}
