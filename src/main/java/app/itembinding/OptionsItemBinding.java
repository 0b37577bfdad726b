/*
 * Keeps the icon and both text lines of one option row in final fields, so code filling the row
 * reaches each view directly instead of searching the view tree.
 */
package app.itembinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of a bottom sheet option row (view_bottom_sheet_options_item).
 */
public final class OptionsItemBinding {

  public final AppCompatImageView icon;
  public final CustomTypefaceTextView subtitle;
  public final CustomTypefaceTextView title;

  /**
   * rootView is accepted but not stored, so this binding gives no handle on the row itself.
   */
  public OptionsItemBinding(ConstraintLayout rootView, AppCompatImageView icon,
      CustomTypefaceTextView subtitle, CustomTypefaceTextView title) {
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
  }
}
