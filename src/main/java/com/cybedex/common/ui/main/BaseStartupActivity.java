/*
 * Finishes at once; only when it is its task's root does it first start the intent from
 * createLaunchIntent.
 */
package com.cybedex.common.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BaseStartupActivity extends AppCompatActivity {
    /**
     * Returns an Intent with no action or component here.
     */
    public Intent createLaunchIntent() {
        return new Intent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isTaskRoot() == false) {
            finish();
        } else {
            Intent intent = createLaunchIntent();
            startActivity(intent);
            finish();
        }
    }




}
