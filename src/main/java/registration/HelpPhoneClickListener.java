/*
 * Opens the phone dialer prefilled with the number shown in the help screen's phone view. It reads
 * the text from the activity's binding, trims it, wraps it in a tel: URI and starts the dial
 * intent from the activity.
 */
package registration;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cybedex.driver2.ui.registration.RegistrationHelpActivity;

import app.binding.HelpInfoBinding;

public final class HelpPhoneClickListener implements View.OnClickListener {
    public final RegistrationHelpActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegistrationHelpActivity activity = this.activity;
        // The DIAL action only puts the number into the dialer; the user still has to place the
        // call.
        Intent intent = new Intent("android.intent.action.DIAL");
        HelpInfoBinding helpBinding = activity.binding;
        CharSequence phone = null;
        if (helpBinding != null) {
            TextView phoneText = helpBinding.phoneView;
            if (phoneText != null) {
                phone = phoneText.getText();
            }
        }
        // Trimming drops whitespace around the displayed text, so " 555 0100 " becomes "tel:555
        // 0100".
        intent.setData(Uri.parse("tel:" + kotlin.text.StringsKt.trim(String.valueOf(phone)).toString()));
        activity.startActivity(intent);
    }

    public HelpPhoneClickListener(RegistrationHelpActivity activity) {
        this.activity = activity;
    }
}
