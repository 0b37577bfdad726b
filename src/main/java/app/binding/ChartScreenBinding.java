package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for a card that shows a line chart, text views and an input field.
 */
public final class ChartScreenBinding {

  public final LineChart chart;
  public final CustomTypefaceTextView hintText;
  public final AppCompatAutoCompleteTextView inputField;
  public final CustomTypefaceTextView labelText;
  public final AppCompatButton submitButton;
  public final CustomTypefaceTextView subtitleText;
  public final CustomTypefaceTextView titleText;
  public final CustomTypefaceTextView valueText;

  /**
   * Only eight of the seventeen arguments are stored. rootView, descriptionText, tilCode,
   * representationText, contentLayout, titleText2, accessButton, descriptionText2 and
   * primaryButton are accepted and dropped. Arguments bind by position, and none is null-checked.
   */
  public ChartScreenBinding(MaterialCardView rootView, CustomTypefaceTextView titleText,
      CustomTypefaceTextView descriptionText, TextInputLayout tilCode, LineChart chart,
      CustomTypefaceTextView subtitleText, RelativeLayout representationText,
      CustomTypefaceTextView valueText, View contentLayout, CustomTypefaceTextView labelText,
      RelativeLayout titleText2, CustomTypefaceTextView hintText,
      AppCompatAutoCompleteTextView inputField, AppCompatButton submitButton,
      ConstraintLayout accessButton, CustomTypefaceTextView descriptionText2,
      MaterialButton primaryButton) {
    this.titleText = titleText;
    this.chart = chart;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }
}
