/*
 * Shows a two-button confirmation dialog built from the dialog_base layout and reports which
 * button was pressed to an optional Listener. onCreate inflates the layout and looks up five
 * required child views in turn. Only when all of them exist does it build a BaseDialogBinding,
 * install the root as content and route both button clicks to onClick. Subclasses call
 * super.onCreate first and then set their texts through binding.
 */
package app.signature;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.BaseDialogBinding;
import androidx.viewbinding.ViewBindings;

public class BaseConfirmDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Assigned only in onCreate after every lookup succeeds, so it is null until then; subclasses
     * must read it after super.onCreate.
     */
    public BaseDialogBinding binding;
    /**
     * Optional and set by the caller; when it is null, clicks still dismiss the dialog without
     * reporting anything.
     */
    public Listener listener;

    public BaseConfirmDialog(Context context) {
        super(context, R.style.DimBehindDialogTheme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_base, null, false);
        // Id of the view currently looked up, reported when it is missing
        int missingId = R.id.main_view;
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
                            // The cast requires the layout's root element to be a CardView, or a
                            // ClassCastException is thrown here.
                            CardView root = (CardView) view;
                            binding = new BaseDialogBinding(root, mainView, noButton, subtitle, title, yesButton);
                            setContentView(root);
                            // Back presses and outside touches are ignored, so the dialog can only
                            // close through one of the two buttons.
                            setCancelable(false);
                            setCanceledOnTouchOutside(false);
                            binding.yesButton.setOnClickListener(this);
                            binding.noButton.setOnClickListener(this);
                            return;
                        }
                    }
                }
            }
        }
        // Reached when a lookup returned null. missingId holds the id set just before that lookup:
        // with title absent it is R.id.title, and getResourceName turns it into the full resource
        // name.
        String errorMessage = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(errorMessage);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Compares ids rather than view references; only the two buttons carry this listener,
            // so 0 means yes and 1 means no.
            if (view.getId() == binding.yesButton.getId()) {
                listener.onChoice(0);
            } else {
                listener.onChoice(1);
            }
        }
        // Runs after the listener call, so the listener sees the dialog still showing.
        dismiss();
    }

    public interface Listener {
        void onChoice(int choice);
    }
}
