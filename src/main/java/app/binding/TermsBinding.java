/*
 * Keeps the two views of the terms screen that code works with after inflation as final fields:
 * the action button and the recycler that lists the agreements. They are set once from the
 * constructor's arguments, with no null checks.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for the terms and agreements screen (fragment_settings_terms_and_conditions).
 */
public final class TermsBinding {

  public final AppCompatButton actionButton;
  public final RecyclerView termsListRecycler;

  public TermsBinding(ConstraintLayout root, AppCompatButton actionButton, CustomTypefaceTextView description,
      RecyclerView termsListRecycler) {
    // root and description are not stored.
    this.actionButton = actionButton;
    this.termsListRecycler = termsListRecycler;
  }
}
