/*
 * Holds five views of the users-registered card: the day streak, most daily signups and two reward
 * text views, plus the arc progress view. The card root, the titles, the subtitle, the dividers,
 * the reward layout and the see-all-levels button are not kept.
 */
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

  /**
   * The fields are declared in a different order from the constructor parameters; each is assigned
   * by name, so the declaration order has no effect.
   */
  public final CustomTypefaceTextView mostDailySignups;
  public final CustomTypefaceTextView rewardField2;
  public final UsersRegisteredArcProgressView usersRegisteredArcProgress;
  public final CustomTypefaceTextView rewardField1;
  public final CustomTypefaceTextView dayStreak;

  /**
   * Of fourteen arguments only five are stored. Arguments bind by position and type, not by name.
   */
  public UsersRegisteredBinding(MaterialCardView rootView, CustomTypefaceTextView dayStreak, CustomTypefaceTextView dayStreakTitle, View divider, View divider2,
      CustomTypefaceTextView mostDailySignups, CustomTypefaceTextView mostDailySignupsTitle,
      CustomTypefaceTextView rewardField1,
      CustomTypefaceTextView rewardField2, LinearLayout rewardLayout,
      MaterialButton seeAllLevelsButton, UsersRegisteredArcProgressView usersRegisteredArcProgress,
      CustomTypefaceTextView usersRegisteredSubtitle, CustomTypefaceTextView usersRegisteredTitle) {
    // Eight parameters are CustomTypefaceTextView, so for example swapping the second and third
    // arguments would compile and store the dayStreakTitle view as dayStreak.
    this.dayStreak = dayStreak;
    this.mostDailySignups = mostDailySignups;
    this.rewardField1 = rewardField1;
    this.rewardField2 = rewardField2;
    this.usersRegisteredArcProgress = usersRegisteredArcProgress;
  }
}
