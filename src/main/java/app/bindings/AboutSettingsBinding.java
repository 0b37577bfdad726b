/*
 * Exposes the About screen's open source licenses text as its only final field, set once by the
 * constructor, so it can be reached without a view lookup.
 */
package app.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Binding for the About screen (fragment_settings_about).
 */
public final class AboutSettingsBinding {

  public final CustomTypefaceTextView openSourceLicenses;

  public AboutSettingsBinding(ConstraintLayout root, CustomTypefaceTextView openSourceLicenses) {
    // root is not stored.
    this.openSourceLicenses = openSourceLicenses;
  }
}
