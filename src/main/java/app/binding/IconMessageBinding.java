package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Message variant binding for inflated message layouts.
 */
public final class IconMessageBinding {

  public final CustomTypefaceTextView notes;

  public IconMessageBinding(ConstraintLayout rootView, ImageView imageView,
      CustomTypefaceTextView more, CustomTypefaceTextView notes) {
    // The more and imageView arguments are not stored.
    this.notes = notes;
  }
}
