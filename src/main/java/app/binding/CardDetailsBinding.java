package app.binding;

import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for cards that present title, value, subtitle, and footer details.
 */
public final class CardDetailsBinding {

  public final CustomTypefaceTextView cardFooter;
  public final CustomTypefaceTextView cardSubtitle;
  public final CustomTypefaceTextView cardTitle;
  public final CustomTypefaceTextView cardValue;

  /**
   * cardFooter holds the argument named primaryButton, which is a text view. rootView and
   * uploadLayout are accepted but not stored.
   */
  public CardDetailsBinding(MaterialCardView rootView, CustomTypefaceTextView cardTitle,
      LinearLayout uploadLayout, CustomTypefaceTextView cardValue,
      CustomTypefaceTextView cardSubtitle, CustomTypefaceTextView primaryButton) {
    this.cardTitle = cardTitle;
    this.cardValue = cardValue;
    this.cardSubtitle = cardSubtitle;
    this.cardFooter = primaryButton;
  }
}
