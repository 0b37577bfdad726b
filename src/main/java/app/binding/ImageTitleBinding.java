package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for image-plus-title cells.
 */
public final class ImageTitleBinding {

  public final CustomTypefaceTextView titleText;

  /**
   * leftImage and rootView are accepted but not stored. Only the title is exposed.
   */
  public ImageTitleBinding(ConstraintLayout rootView, ImageView leftImage,
      CustomTypefaceTextView titleText) {
    this.titleText = titleText;
  }
}
