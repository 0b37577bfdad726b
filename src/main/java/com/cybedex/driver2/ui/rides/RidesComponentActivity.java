/*
 * Hosts a rides screen chosen by a fragment name. start() builds the launch intent, and onCreate
 * binds a RidesViewModel before the base class creates the screen. An optional selectedRideId
 * extra is then used as the title.
 */
package com.cybedex.driver2.ui.rides;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.cybedex.common.ui.base.BaseComponentActivity;

import app.rides.RidesViewModel;

public class RidesComponentActivity extends BaseComponentActivity {

    public static void start(Context context, String type, Bundle bundle) {
        // The caller's extras are copied into a fresh bundle first, so the fragment key written
        // afterwards overrides any fragment entry among them. A null bundle just yields only that
        // key.
        Bundle b = new Bundle();
        if (bundle != null) {
            b.putAll(bundle);
        }
        b.putString("fragment", type);
        Intent intent = new Intent(context, RidesComponentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtras(b);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        goBack(false);
    }

    @Override
    public void onCreate(Bundle bundle) {

        RidesViewModel viewModel = new ViewModelProvider(this).get(RidesViewModel.class);
        // Bound before super.onCreate, so the base class already has the view model during its
        // creation.
        this.bindViewModel(viewModel);
        super.onCreate(bundle);

        Bundle bundleExtras = this.getIntent().getExtras();
        if (bundleExtras != null && bundleExtras.containsKey("selectedRideId")) {
            String rideId = bundleExtras.getString("selectedRideId");
            // The raw ride id becomes the title value. A null stored under the key is set as-is.
            viewModel.title.setValue(rideId);
        }
    }
}
