/*
 * Holds the colour bar, date text and title text of one terms list row as final fields, so a row
 * can be filled in without looking its views up again. The constructor assigns by position and
 * checks nothing for null.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for TermsListItemView (view_terms_list_item).
 */
public final class TermsItemBinding {

  public final AppCompatImageView colorBar;
  public final CustomTypefaceTextView date;
  public final CustomTypefaceTextView title;

  public TermsItemBinding(ConstraintLayout root, AppCompatImageView colorBar, CustomTypefaceTextView date,
      AppCompatImageView rightArrow, LinearLayout textFields, CustomTypefaceTextView title) {
    // root, rightArrow and textFields are not stored.
    this.colorBar = colorBar;
    this.date = date;
    this.title = title;
  }
}
