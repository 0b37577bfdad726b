/*
 * Opens the settings screen on the cars page, with a flag marking that it was started from a rides
 * list. One listener is attached per list fragment that has an add-car button.
 */
package app.rides;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cybedex.driver2.ui.settings.SettingsComponentActivity;

import settings.CarsFragment;

/**
 * Click listener for adding a new car
 */

public final class SettingsClickListener implements View.OnClickListener {

    public final RidesListFragment fragment;

    public SettingsClickListener(RidesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        Fragment fragment = this.fragment;
        Bundle bundle = new Bundle();
        // Lets the cars page know it was opened from a rides list.
        bundle.putBoolean("from_rides_fragment", true);
        // Uses the fragment's context, so the fragment must still be attached when the click
        // happens.
        SettingsComponentActivity.startWithFragment(fragment.getContext(), CarsFragment.class.getCanonicalName(), bundle);
    }
}
