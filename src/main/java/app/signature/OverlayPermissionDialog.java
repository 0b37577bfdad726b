/*
 * A BaseConfirmDialog that only changes its texts: after the base onCreate has run, it puts the
 * overlay title and subtitle into binding.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;

import com.cybedex.driver2.R;

/**
 * Asks the driver to let the app draw over other apps; yes opens the system's overlay setting.
 */
public class OverlayPermissionDialog extends BaseConfirmDialog {

    public OverlayPermissionDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.title.setText(R.string.dialog_grant_permission_title);
        binding.subtitle.setText(R.string.dialog_grant_permission_overlay_subtitle);
    }
}
