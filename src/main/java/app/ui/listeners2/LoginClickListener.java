/*
 * Holds one BaseLoginActivity and forwards each click into its view model's nextClicked LiveData,
 * where the observers act on the press.
 */
package app.ui.listeners2;

import android.view.View;

import com.cybedex.common.ui.login.BaseLoginActivity;

/**
 * Each click posts Boolean.TRUE to the view model's nextClicked.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final BaseLoginActivity activity;

    @Override
    public final void onClick(View view) {
        BaseLoginActivity activity = this.activity;
        // LiveData.setValue must run on the main thread, which is where click callbacks are
        // delivered.
        activity.getViewModel().nextClicked.setValue(Boolean.TRUE);
    }

    public LoginClickListener(BaseLoginActivity activity) {
        this.activity = activity;
    }
}
