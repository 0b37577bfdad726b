/*
 * Alert sheet about battery optimization settings. It fills the base alert with its own title,
 * description and icon, and its action button opens a BatteryOptimizationDialog.
 */
package app.bottomsheet;

import android.content.Context;

import com.cybedex.driver2.R;
import app.signature.BatteryOptimizationDialog;

public class BatteryOptimizationAlert extends AlertBottomSheet {
    public BatteryOptimizationDialog alertDialog;

    public BatteryOptimizationAlert(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        String title = getResources().getString(R.string.alert_battery_optimization_settings_title);
        String subtitle = getResources().getString(R.string.alert_battery_optimization_settings_description);

        getTitleTv().setText(title);
        getSubtitleTv().setText(subtitle);
        getIcon().setImageResource(R.drawable.battery_optimization_alert);
    }

    @Override
    public void onActionClick() {
        // Dismisses the dialog from an earlier tap before showing a new one, so repeated taps
        // leave at most one open from this sheet.
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        alertDialog = new BatteryOptimizationDialog(getContext());
        alertDialog.show();
    }
}
