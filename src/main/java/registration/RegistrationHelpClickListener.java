/*
 * Handles one of two clicks, chosen by kind. Kind 0 closes the registration help activity. Any
 * other kind treats the target as an EditAccountFragment and saves the account.
 */
package registration;

import android.app.Activity;
import android.view.View;

import com.cybedex.driver2.ui.registration.RegistrationHelpActivity;

import settings.EditAccountFragment;

public final class RegistrationHelpClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, or the cast in onClick throws ClassCastException when the
     * view is clicked.
     */
    public RegistrationHelpClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Activity activity = (RegistrationHelpActivity) this.target;
                activity.finish();
                return;
            }
            // Every non-zero kind lands here, not just 1.
            default: {
                EditAccountFragment fragment = (EditAccountFragment) this.target;
                fragment.saveAccount();
                return;
            }
        }
    }
}
