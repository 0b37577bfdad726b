package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for a single title text view.
 */
public final class SingleTextBinding {

  public final CustomTypefaceTextView total;

  /**
   * The root layout is not stored.
   */
  public SingleTextBinding(ConstraintLayout rootView, CustomTypefaceTextView total) {
    this.total = total;
  }
}
