package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for image-plus-title cells.
 */
public final class ImageTitleBinding {

  public final CustomTypefaceTextView price;

  /**
   * icon and rootView are accepted but not stored. Only the price is exposed.
   */
  public ImageTitleBinding(ConstraintLayout rootView, ImageView icon,
      CustomTypefaceTextView price) {
    this.price = price;
  }
}
