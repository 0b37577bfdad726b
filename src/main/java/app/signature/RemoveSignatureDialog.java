/*
 * A base confirmation dialog opened by the signature sheet's reset action. After the base onCreate
 * builds the binding, it sets the shared title and the remove-signature message as the subtitle.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;

import com.cybedex.driver2.R;

public class RemoveSignatureDialog extends BaseConfirmDialog {

    public RemoveSignatureDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.title.setText(R.string.dialog_pending_ride_cancel_confirmation_title);
        binding.subtitle.setText(R.string.dialog_remove_signature_confirm_message);
    }
}
