/*
 * Reuses the base confirmation dialog and, once the base onCreate has built the binding, replaces
 * the title with the pending-ride cancel confirmation text.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;

import com.cybedex.driver2.R;

public class CancelConfirmDialog extends BaseConfirmDialog {

    public CancelConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.title.setText(R.string.dialog_pending_ride_cancel_confirmation_title);
    }
}
