/*
 * Click handler that opens the settings activity on the payment methods screen. The screen is
 * named by the fragment class's canonical name, with no extra arguments, using the quick-pay
 * fragment's context.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import settings.PaymentMethodsFragment;

public final class SettingsClickListener implements View.OnClickListener {

    public final QuickPayFragment fragment;

    @Override
    public final void onClick(final View view) {
        final Fragment fragment = this.fragment;
        SettingsComponentActivity.startWithFragment(fragment.getContext(), PaymentMethodsFragment.class.getCanonicalName(), null);
    }

    public SettingsClickListener(final QuickPayFragment quickPayFragment) {
        this.fragment = quickPayFragment;
    }
}
