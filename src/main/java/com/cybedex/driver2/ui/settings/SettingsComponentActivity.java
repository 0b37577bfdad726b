/*
 * Opens settings screens in a single activity. Callers use the static helper to pass a fragment
 * name and arguments as intent extras. Creation binds a VehicleViewModel before the base
 * activity's own setup runs.
 */
package com.cybedex.driver2.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cybedex.common.ui.base.BaseComponentActivity;

import settings.VehicleViewModel;

public class SettingsComponentActivity extends BaseComponentActivity {

    public static final int DEFAULT_MODE = 0;


    /**
     * A null args bundle is replaced with a new one, so the fragment name under the "fragment" key
     * always reaches the intent extras.
     */
    public static void startWithFragment(@NonNull Context context, @NonNull String fragment, @Nullable Bundle args) {
        if (args == null) {
            args = new Bundle();
        }

        args.putString("fragment", fragment);

        Intent intent = new Intent(context, SettingsComponentActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        intent.putExtras(args);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is bound before super.onCreate, so it is already in place during the base
        // class's setup.
        VehicleViewModel mModel = new ViewModelProvider(SettingsComponentActivity.this).get(settings.VehicleViewModel.class);
        bindViewModel(mModel);

        super.onCreate(savedInstanceState);
    }

    /**
     * Back presses go through goBack(false) instead of the default handling.
     */
    @Override public void onBackPressed() {
        goBack(false);
    }

}
