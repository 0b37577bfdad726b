package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a divided layout containing a leading section and a divider.
 */
public final class DividedLayoutBinding {

  public final ConstraintLayout contentLayout;
  public final View dividerView;

  /**
   * contentLayout holds leftImage and dividerView holds rightImage. rootView itself is not kept.
   */
  public DividedLayoutBinding(ConstraintLayout rootView, ConstraintLayout leftImage, View rightImage) {
    this.contentLayout = leftImage;
    this.dividerView = rightImage;
  }
}
