/*
 * Startup entry point. It leaves creation to BaseStartupActivity and supplies the intent to
 * launch: the login screen when SessionManager reports no logged-in session, otherwise
 * MainActivity.
 */
package com.cybedex.driver2.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.cybedex.common.ui.main.BaseStartupActivity;
import com.cybedex.driver2.ui.login.LoginActivity;

import app.session.SessionManager;

public class StartupActivity extends BaseStartupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Intent createLaunchIntent() {
        SessionManager sessionManager = SessionManager.getInstance();
        if (!sessionManager.isLoggedIn()) {
            Intent loginActivityIntent = new Intent(this, LoginActivity.class);
            // Uses the same flags LoginActivity uses to open MainActivity. The logged-in branch
            // below adds no flags.
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            return loginActivityIntent;
        }
        return new Intent(this, MainActivity.class);
    }
}
