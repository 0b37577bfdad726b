/*
 * Opens Google Maps at the office location carried by the help info. The latitude and longitude
 * from the response become a geo: query URI labelled with the office name. The intent is pinned to
 * the Maps app package and started from the application context, which is why it needs the
 * new-task flag.
 */
package registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cybedex.driver2.model.api.response.GetHelpInfoResponse;
import com.cybedex.driver2.ui.registration.RegistrationHelpActivity;

public final class MapsOfficeClickListener implements View.OnClickListener {
    public final RegistrationHelpActivity activity;
    public final GetHelpInfoResponse helpInfo;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        GetHelpInfoResponse helpInfo = this.helpInfo;
        // A missing response leaves both coordinates null rather than throwing here.
        Double lng = helpInfo == null ? null : Double.valueOf(helpInfo.getLng());
        // The 0,0 centre is overridden by the q= query, so the map shows the given point with the
        // label. For example, lat 52.5 and lng 13.4 give "geo:0,0?q=52.5,13.4(Examplecorp
        // office)".
        Uri uri = Uri.parse("geo:0,0?q=" + String.valueOf(helpInfo != null ? Double.valueOf(helpInfo.getLat()) : null) + "," + lng
                + "(Examplecorp office)");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Required when starting an activity from the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Pinning the package means only that app can resolve the intent. If it is not installed,
        // startActivity throws ActivityNotFoundException.
        intent.setPackage("com.google.android.apps.maps");
        Context applicationContext = activity.getApplicationContext();
        if (applicationContext != null) {
            applicationContext.startActivity(intent);
        }
    }

    public MapsOfficeClickListener(RegistrationHelpActivity activity, GetHelpInfoResponse helpInfo) {
        this.activity = activity;
        this.helpInfo = helpInfo;
    }
}
