/*
 * Starts dial or SMS activities for phone numbers. Both public actions first check that some app
 * can handle a DIAL intent, and they return that check's result. False means nothing was launched,
 * while true only says a dialer exists. The chooser shows numbers formatted through
 * CurrencyFormatter.formatPhoneNumber but launches with the raw entries, matched by position.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;


import formatting.CurrencyFormatter;

import com.cybedex.driver2.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhoneUtils {

    /**
     * Resolves a bare "tel:" DIAL intent against the package manager; a null result means no
     * installed app handles it.
     */
    public static boolean isDialerAvailable(Context context) {
        return new Intent("android.intent.action.DIAL", Uri.parse("tel:")).resolveActivity(context.getPackageManager()) != null;
    }

    // With several numbers a chooser dialog is shown; the chosen one is texted or dialed.
    public static boolean showPhoneNumberChooser(final Activity activity, final List<String> list, final boolean z, String str) {
        // The SMS path is gated on this same dialer check, so on a device without a dialer no
        // message screen opens either.
        final boolean zIsDialerAvailable = isDialerAvailable(activity);
        if (zIsDialerAvailable) {
            if (list.size() > 1) {
                // The labels keep the list's order, so index i in the click handler maps back to
                // list.get(i), the unformatted number.
                String[] strArr = new String[list.size()];
                ArrayList arrayList = new ArrayList();
                Iterator<String> it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(CurrencyFormatter.formatPhoneNumber(it.next()));
                }
                arrayList.toArray(strArr);
                // Wraps the activity in the app's alert dialog theme.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.AlertDialogMaterialTheme));
                builder.setTitle(str);
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // z selects texting: true opens an sms: URI with a VIEW intent, false
                        // hands the raw number to dialNumber.
                        if (z) {
                            Activity activity2 = activity;
                            String str2 = list.get(i);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("sms:" + str2));
                            activity2.startActivity(intent);
                        } else {
                            PhoneUtils.dialNumber(activity, list.get(i));
                        }
                        dialogInterface.dismiss();
                    }
                };
                builder.setItems(strArr, onClickListener);
                builder.setCancelable(true);
                // Cancel has no listener and only closes the dialog; back press also closes it,
                // because the dialog is cancelable.
                builder.setNegativeButton(activity.getString(android.R.string.cancel), null);
                builder.show();
            } else if (list.size() > 0 && z) {
                // With exactly one number the dialog is skipped and the action starts at once.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("sms:" + list.get(0))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (list.size() > 0) {
                dialNumber(activity, list.get(0));
            }
        }
        // For an empty list nothing is launched, yet true is still returned when a dialer exists.
        return zIsDialerAvailable;
    }

    /**
     * Opens the dialer prefilled with the number rather than placing the call; Uri.fromParts
     * escapes the number as the scheme-specific part.
     */
    public static boolean dialNumber(Context context, String str) {
        boolean zIsDialerAvailable = isDialerAvailable(context);
        if (zIsDialerAvailable) {
            Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", str, null));
            // NEW_TASK lets this start from a Context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return zIsDialerAvailable;
    }
}
