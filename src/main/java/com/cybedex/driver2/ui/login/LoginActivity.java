/*
 * Login screen for the driver app. Before handing control to the base login flow, it attaches the
 * login view model and, on Android 13 and later, asks for notification permission. Once login
 * starts, it opens MainActivity and closes itself.
 */
package com.cybedex.driver2.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.cybedex.common.ui.login.BaseLoginActivity;
import com.cybedex.driver2.ui.main.MainActivity;

import login.LoginViewModel;
import app.map.NotificationHelper;
import app.ui.screens.ActivityEventObserver;

public class LoginActivity extends BaseLoginActivity {

    @Override
    public void onLoginStarted() {
        // Clearing any activities above an existing MainActivity and then finishing keeps this
        // login screen out of the back stack.
        Intent mainActivityIntent = new Intent(this, MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        startActivity(mainActivityIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is assigned before super.onCreate runs, so it is already set while the
        // base class is being created.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        viewModel.messages.observe(this, new ActivityEventObserver(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Channels are created here only when the permission is already granted. A fresh
            // request goes out with request code 101 and creates no channels in this method.
            if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.POST_NOTIFICATIONS,
                }, 101);
            } else {
                NotificationHelper.getInstance().createChannels();
            }
        }
        super.onCreate(savedInstanceState);
    }
}
