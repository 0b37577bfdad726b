/*
 * Alert sheet for unavailable location. It fills the base alert with its text and icon. Depending
 * on the status last given to setLocationEnabledStatus, its button either asks for location
 * permission or opens the system location settings.
 */
package app.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.map.LocationUpdateManager;
import com.cybedex.driver2.R;

public class LocationDisabledAlert extends AlertBottomSheet {
    public int locationStatus;

    public LocationDisabledAlert(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        String title = getResources().getString(R.string.bottom_sheet_location_status_disabled_title);
        String subtitle = getResources().getString(R.string.bottom_sheet_location_status_disabled_subtitle);

        getTitleTv().setText(title);
        getSubtitleTv().setText(subtitle);
        getIcon().setImageResource(R.drawable.location_disabled);
    }

    @Override
    public void onActionClick() {
        // Status 2 leads to the permission request; any other value, including the default 0,
        // opens location settings.
        if (locationStatus == 2) {
            LocationUpdateManager.getInstance().requestLocationPermission(getActivity());
        } else {
            getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    public void setLocationEnabledStatus(int status) {
        locationStatus = status;
    }
}
