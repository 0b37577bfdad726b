package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for empty-list cells.
 */
public final class EmptyListBinding {

  public final LinearLayout listLayout;

  public EmptyListBinding(ConstraintLayout rootView, CustomTypefaceTextView headerText,
      CustomTypefaceTextView subheaderText, ImageView iconImage,
      LinearLayout title, CustomTypefaceTextView termsAndCondition2,
      CustomTypefaceTextView termsLabelText, CustomTypefaceTextView termsAndCondition,
      CustomTypefaceTextView description, CustomTypefaceTextView tos,
      CustomTypefaceTextView descriptionText, CustomTypefaceTextView tosType,
      CustomTypefaceTextView slum, CustomTypefaceTextView tosUrl) {
    // listLayout holds the LinearLayout passed as title. rootView, iconImage and all eleven
    // text-view arguments are dropped.
    this.listLayout = title;
  }
}
