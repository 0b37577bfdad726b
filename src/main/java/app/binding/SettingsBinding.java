/*
 * Holds final references to every view of the settings tab. These are the root scroll view, the
 * rows for about, cars, chat, device, help, licenses, navigation, payments, policy, referral,
 * support, terms and update, the profile row, the account suspended notice, the schedule view, the
 * logout button and the version text. The constructor stores each argument unchanged and checks
 * none for null, so the fields are fixed once the binding exists.
 */
package app.binding;

import android.widget.Button;
import android.widget.ScrollView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.SettingsItemView;
import com.cybedex.driver2.view.AccountSuspendedView;
import com.cybedex.driver2.view.ScheduleView;
import com.cybedex.driver2.view.SettingsItemViewDriver;

/**
 * Binding for the settings tab (fragment_settings).
 */
public final class SettingsBinding {

  public final ScrollView root;
  public final SettingsItemView about;
  public final AccountSuspendedView accountSuspended;
  public final SettingsItemView cars;
  public final SettingsItemView chat;
  public final SettingsItemView device;
  public final SettingsItemView help;
  public final SettingsItemView licenses;
  public final Button logout;
  public final SettingsItemView navigation;
  public final SettingsItemView payments;
  public final SettingsItemView policy;
  /**
   * profile is the only row of the driver settings item type; every other row shares the common
   * settings item type.
   */
  public final SettingsItemViewDriver profile;
  public final SettingsItemView referral;
  public final ScheduleView scheduleView;
  public final SettingsItemView support;
  public final SettingsItemView terms;
  public final SettingsItemView update;
  /**
   * versionName is only a text view; the binding does not read or format a version string.
   */
  public final CustomTypefaceTextView versionName;

  public SettingsBinding(ScrollView root, SettingsItemView about, AccountSuspendedView accountSuspended,
      SettingsItemView cars, SettingsItemView chat, SettingsItemView device, SettingsItemView help,
      SettingsItemView licenses, Button logout, SettingsItemView navigation, SettingsItemView payments,
      SettingsItemView policy, SettingsItemViewDriver profile, SettingsItemView referral,
      ScheduleView scheduleView, SettingsItemView support, SettingsItemView terms, SettingsItemView update,
      CustomTypefaceTextView versionName) {
    this.root = root;
    this.about = about;
    this.accountSuspended = accountSuspended;
    this.cars = cars;
    this.chat = chat;
    this.device = device;
    this.help = help;
    this.licenses = licenses;
    this.logout = logout;
    this.navigation = navigation;
    this.payments = payments;
    this.policy = policy;
    this.profile = profile;
    this.referral = referral;
    this.scheduleView = scheduleView;
    this.support = support;
    this.terms = terms;
    this.update = update;
    this.versionName = versionName;
  }
}
