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

  public final AppCompatImageView closeButton;
  public final RecyclerView recycler;
  public final LinearLayout rootLayout;

  /**
   * rootLayout holds the rootView argument. bottomSheetHandleView, description, divider
   * and title are accepted but not stored, so they cannot be reached through this binding.
   */
  public ListSheetBinding(LinearLayout rootView, BottomSheetHandleView bottomSheetHandleView,
      AppCompatImageView closeButton, CustomTypefaceTextView description,
      View divider, RecyclerView recycler, CustomTypefaceTextView title) {
    this.rootLayout = rootView;
    this.closeButton = closeButton;
    this.recycler = recycler;
  }
}
