/*
 * Keeps the views of one ride note row: a title, the note text, a main icon and a separate status
 * icon. The root is not stored.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of one ride note row (view_bottom_sheet_ride_info_item).
 */
public final class BottomSheetRideInfoItemBinding {

  public final ImageView icon;
  public final ImageView iconStatus;
  public final CustomTypefaceTextView note;
  public final CustomTypefaceTextView title;

  public BottomSheetRideInfoItemBinding(ConstraintLayout rootView, ImageView icon,
      ImageView iconStatus, CustomTypefaceTextView note, CustomTypefaceTextView title) {
    this.icon = icon;
    this.iconStatus = iconStatus;
    this.note = note;
    this.title = title;
  }
}
