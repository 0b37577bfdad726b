/*
 * Shows a dimmed completion dialog that only its OK button can close.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

public class AddCarCompleteDialog extends AppCompatDialog implements View.OnClickListener {

    public AddCarCompleteDialog(Context context) {
        super(context, R.style.DimBehindDialogTheme);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checks that the layout has the OK button, the subtitle and the title. id follows each
        // lookup, so if a view is missing, the thrown exception names that view's resource. The
        // dialog is made non-cancelable, so back presses and outside touches don't close it; the
        // OK click handler, which calls dismiss, is the only way out.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_car_complete, null, false);
        int id = R.id.ok_button;
        Button okButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.ok_button);
        if (okButton != null) {
            id = R.id.subtitle;
            if ((CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.subtitle) != null) {
                id = R.id.title;
                if ((CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                    setContentView((FrameLayout) view);
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    okButton.setOnClickListener(this);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
