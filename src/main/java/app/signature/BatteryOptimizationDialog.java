/*
 * An AlertDialog built entirely in its constructor: a title and a message from resources, a cancel
 * button, and an open-settings button that starts the system's battery optimization screen.
 */
package app.signature;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.cybedex.driver2.R;

/**
 * Asks the driver to turn battery optimization off for the app, and opens the system's battery
 * optimization settings for it.
 */
public class BatteryOptimizationDialog extends AlertDialog {

    public BatteryOptimizationDialog(final Context context) {
        super(context, R.style.AlertDialogMaterialTheme);
        setTitle(context.getString(R.string.alert_battery_optimization_settings_title));
        setMessage(context.getString(R.string.dialog_message_battery_optimization));
        // A null listener still dismisses the dialog on tap. The cast selects the OnClickListener
        // overload of setButton.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_button_open_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This action opens the system list of apps' battery optimization, where the
                // driver picks this app. It is started from the dialog's context.
                context.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
            }
        });
    }
}
