/*
 * Holds direct references to a document row's description text, status icon and title, so callers
 * can reach them without looking them up.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for DocumentItemView (view_document_item).
 */
public final class DocumentItemBinding {

  public final CustomTypefaceTextView description;
  public final ImageView iconStatus;
  public final CustomTypefaceTextView title;

  /**
   * Each kept argument is assigned unchanged and none is checked for null, so a null passed here
   * stays null in its field for the binding's life.
   */
  public DocumentItemBinding(ConstraintLayout root, CustomTypefaceTextView description, ImageView iconStatus,
      ImageView rightArrow, CustomTypefaceTextView status, LinearLayout textFields, CustomTypefaceTextView title) {
    // root, rightArrow, status and textFields are not stored.
    this.description = description;
    this.iconStatus = iconStatus;
    this.title = title;
  }
}
