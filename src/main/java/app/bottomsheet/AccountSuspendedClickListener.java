/*
 * Click handler that dials the support phone number from the settings held by an account-suspended
 * view, using that view's activity. Nothing happens while the view has no settings or the settings
 * carry no number.
 */
package app.bottomsheet;

import android.view.View;

import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.view.AccountSuspendedView;
import app.util.PhoneUtils;

public final class AccountSuspendedClickListener implements View.OnClickListener {
    public final AccountSuspendedView accountSuspendedView;

    public AccountSuspendedClickListener(AccountSuspendedView accountSuspendedView) {
        this.accountSuspendedView = accountSuspendedView;
    }

    @Override
    public final void onClick(View view) {
        // Settings are read at click time, so settings set on the view after this listener was
        // built are the ones used.
        AccountSuspendedView suspendedView = this.accountSuspendedView;
        Settings settings = suspendedView.settings;
        if (settings != null) {
            String supportPhoneNumber = settings.getSupportPhoneNumber();
            if (supportPhoneNumber != null) {
                PhoneUtils.dialNumber(suspendedView.getActivity(), supportPhoneNumber);
            }
        }
    }
}
