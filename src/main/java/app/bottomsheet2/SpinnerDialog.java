/*
 * A blocking progress dialog that shows the dialog_spinner layout in a translucent theme and
 * cannot be closed by back press or outside touch.
 */
package app.bottomsheet2;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.cybedex.driver2.R;

public class SpinnerDialog extends AlertDialog {

    public SpinnerDialog(Context context) {
        super(context, R.style.TransluscentDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_spinner);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }
}
