package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.UsersRegisteredArcProgressView;

/**
 * Binding for the users-registered arc card.
 */
public final class UsersRegisteredBinding {

  public final CustomTypefaceTextView countText;
  public final CustomTypefaceTextView footerText;
  public final UsersRegisteredArcProgressView progressArc;
  public final CustomTypefaceTextView subtitleText;
  public final CustomTypefaceTextView titleText;

  /**
   * Of fourteen arguments only five are stored. Arguments bind by position and type, not by name:
   * leftGuideline is a MaterialButton and rightGuideline is a text view.
   */
  public UsersRegisteredBinding(MaterialCardView rootView, CustomTypefaceTextView titleText, CustomTypefaceTextView popUpRateTextview, View bottomBarrier, View bottomGuideline,
      CustomTypefaceTextView countText, CustomTypefaceTextView countCaptionText,
      CustomTypefaceTextView subtitleText,
      CustomTypefaceTextView footerText, LinearLayout settingsButton,
      MaterialButton leftGuideline, UsersRegisteredArcProgressView progressArc,
      CustomTypefaceTextView progressValueText, CustomTypefaceTextView rightGuideline) {
    this.titleText = titleText;
    this.countText = countText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.progressArc = progressArc;
  }
}
