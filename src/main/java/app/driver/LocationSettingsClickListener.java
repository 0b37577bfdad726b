/*
 * Opens the system location source settings screen when the dialog button is clicked, whichever
 * button it was. requireContext throws if the fragment is no longer attached.
 */
package app.driver;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;

    public LocationSettingsClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        HomeFragment homeFragment = this.fragment;
        Context context = homeFragment.requireContext();
        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }
}
