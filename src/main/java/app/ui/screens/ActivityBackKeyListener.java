/*
 * Dialog key listener that, when finishOnBack is set, turns Back into dismissing the dialog and
 * finishing its activity; every key is reported as handled.
 */
package app.ui.screens;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cybedex.common.ui.base.BaseActivity;

public final class ActivityBackKeyListener implements DialogInterface.OnKeyListener {
    public final BaseActivity activity;
    public final boolean finishOnBack;

    public ActivityBackKeyListener(final BaseActivity activity, final boolean finishOnBack) {
        this.activity = activity;
        this.finishOnBack = finishOnBack;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back closes the dialog and its activity when requested
        if (keyCode == KeyEvent.KEYCODE_BACK && finishOnBack) {
            dialog.dismiss();
            activity.finish();
        }
        // Returning true for every key consumes it, so Back cannot cancel the dialog when
        // finishOnBack is false.
        return true;
    }
}
