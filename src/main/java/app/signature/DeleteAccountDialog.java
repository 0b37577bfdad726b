/*
 * Shows a yes/no dialog from the dialog_delete_account layout, fills in the delete-account title
 * and subtitle, and reports the choice to its listener. onCreate looks up six required child views
 * in order and builds a DeleteAccountBinding only when every one is found. Otherwise it throws,
 * naming the first missing id. onClick reports 0 for the yes button and 1 for any other clicked
 * view, then dismisses. The listener field has the empty Listener type, and onClick casts it to
 * DeleteAccountHandler to call onChoice, so any assigned listener must be of that class.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.DeleteAccountBinding;
import profile.DeleteAccountHandler;
import androidx.viewbinding.ViewBindings;

public class DeleteAccountDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Null until onCreate has found every required view.
     */
    public DeleteAccountBinding binding;
    /**
     * Optional; when it is null, a click only dismisses the dialog.
     */
    public Listener listener;

    public DeleteAccountDialog(Context context) {
        super(context, R.style.DimBehindDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_delete_account, null, false);
        // Id of the view currently looked up, reported when it is missing
        int missingId = R.id.image_phone;
        AppCompatImageView imagePhone = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_phone);
        if (imagePhone != null) {
            missingId = R.id.main_view;
            FrameLayout mainView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.main_view);
            if (mainView != null) {
                missingId = R.id.no_button;
                AppCompatButton noButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.no_button);
                if (noButton != null) {
                    missingId = R.id.subtitle;
                    CustomTypefaceTextView subtitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                            R.id.subtitle);
                    if (subtitle != null) {
                        missingId = R.id.title;
                        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(view,
                                R.id.title);
                        if (title != null) {
                            missingId = R.id.yes_button;
                            AppCompatButton yesButton = (AppCompatButton) ViewBindings.findChildViewById(view,
                                    R.id.yes_button);
                            if (yesButton != null) {
                                // The layout's root element must be a CardView for this cast.
                                CardView root = (CardView) view;
                                binding = new DeleteAccountBinding(root, imagePhone, mainView, noButton, subtitle,
                                        title, yesButton);
                                setContentView(root);
                                // With cancel and outside-touch disabled, the dialog closes only
                                // through a button click, and both buttons lead to dismiss().
                                setCancelable(false);
                                setCanceledOnTouchOutside(false);
                                binding.yesButton.setOnClickListener(this);
                                binding.noButton.setOnClickListener(this);
                                // The texts are set here, after the binding exists, because this
                                // dialog does not go through BaseConfirmDialog.
                                binding.title.setText(R.string.dialog_delete_account_title);
                                binding.subtitle.setText(R.string.dialog_delete_account_subtitle);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup returned null; for example, it is R.id.no_button
        // when the no button is absent from the layout.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Yes gives 0 and the no button gives 1. The cast throws ClassCastException if
            // listener is any other Listener implementation.
            if (view.getId() == binding.yesButton.getId()) {
                ((DeleteAccountHandler) listener).onChoice(0);
            } else {
                ((DeleteAccountHandler) listener).onChoice(1);
            }
        }
        dismiss();
    }

    /**
     * Declares no methods and serves only as the field's type; onChoice is reached through the
     * cast in onClick.
     */
    public interface Listener {
    }
}
