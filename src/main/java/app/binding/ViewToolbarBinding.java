/*
 * Keeps the toolbar's prefix and value texts and its settings image button as final fields set
 * once. Field and prefix share a type, as do leftButton and settings, so a call that swaps either
 * pair still compiles and exposes the wrong views.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_toolbar, the toolbar's texts and image buttons.
 */
public final class ViewToolbarBinding {

  public final AppCompatImageButton settings;
  public final CustomTypefaceTextView value;
  public final CustomTypefaceTextView prefix;

  /**
   * field and leftButton are accepted but not stored. settings is the second
   * image-button argument, not the first.
   */
  public ViewToolbarBinding(ConstraintLayout rootView, CustomTypefaceTextView field,
      AppCompatImageButton leftButton, CustomTypefaceTextView prefix,
      AppCompatImageButton settings, CustomTypefaceTextView value) {
    this.prefix = prefix;
    this.settings = settings;
    this.value = value;
  }
}
