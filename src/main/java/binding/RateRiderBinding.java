/*
 * Keeps three of the rate rider screen's views as public final fields: the amount text, the done
 * button and the star rating.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.StarRatingView;

/**
 * Views of the rate rider screen (fragment_rate_rider).
 */
public final class RateRiderBinding {

  public final CustomTypefaceTextView amount;
  public final AppCompatButton done;
  public final StarRatingView starRatingView;

  /**
   * Only amount, done and starRatingView are stored. The root, currency prefix, info icon, payment
   * type, rate rider text and top line are accepted and then dropped, so this object cannot reach
   * them.
   */
  public RateRiderBinding(ScrollView rootView, CustomTypefaceTextView amount,
      CustomTypefaceTextView currencyPrefix, AppCompatButton done, ImageView info,
      CustomTypefaceTextView paymentType, CustomTypefaceTextView rateRider,
      StarRatingView starRatingView, LinearLayout topLine) {
    this.amount = amount;
    this.done = done;
    this.starRatingView = starRatingView;
  }
}
