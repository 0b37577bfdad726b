package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for sheets that contain a title, a list, and an icon.
 */
public final class ListSheetBinding {

  public final AppCompatImageView iconImage;
  public final RecyclerView listView;
  public final LinearLayout rootLayout;

  /**
   * rootLayout holds the rootView argument. handleBottomSheet, innerTitleText, innerTitleTextBadge
   * and titleText are accepted but not stored, so they cannot be reached through this binding.
   */
  public ListSheetBinding(LinearLayout rootView, BottomSheetHandleView handleBottomSheet,
      AppCompatImageView iconImage, CustomTypefaceTextView innerTitleText,
      View innerTitleTextBadge, RecyclerView listView, CustomTypefaceTextView titleText) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.listView = listView;
  }
}
