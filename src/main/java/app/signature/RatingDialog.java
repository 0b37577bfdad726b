/*
 * An AlertDialog assembled in its constructor, with a later button that only dismisses and a rate
 * button. The rate button records has_rated_app in the app preferences before starting a store
 * view intent for this package.
 */
package app.signature;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.cybedex.driver2.R;

import core.AppPreferences;

/**
 * The app's own rating prompt: "Rate" opens the app's store page and marks the app as rated
 * (has_rated_app), so the prompt is not shown again.
 */
public class RatingDialog extends AlertDialog {

    public RatingDialog(final Context context) {
        super(context, R.style.AlertDialogMaterialTheme);
        setTitle(context.getString(R.string.rating_dialog_title));
        setMessage(context.getString(R.string.rating_dialog_message));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.rating_dialog_later), (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, context.getString(R.string.rating_dialog_rate), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((SharedPreferences) AppPreferences.instance.preferences).edit().putBoolean("has_rated_app", true).apply();
                // getPackageName makes the store link follow whatever package the app runs under.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            }
        });
    }
}
