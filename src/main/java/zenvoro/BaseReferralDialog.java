/*
 * Builds an AlertDialog whose content is the dialog_base_referral layout, bound by hand into
 * DialogBaseReferralBinding during onCreate. The five required children are looked up in turn, and
 * the first missing one stops creation with a NullPointerException naming its resource. Once
 * bound, the dialog can't be cancelled, and both buttons report to this object's onClick, which
 * subclasses implement. Subclasses fill the title, subtitle and image through binding after
 * super.onCreate returns.
 */
package zenvoro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.binding.DialogBaseReferralBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Dialog shell with a title, subtitle, image and two buttons. Both buttons route to this object's
 * onClick, and subclasses set the content after calling super.onCreate.
 */
public abstract class BaseReferralDialog extends androidx.appcompat.app.AlertDialog implements View.OnClickListener {
    /**
     * Null until onCreate has bound the layout; it stays null if onCreate throws.
     */
    public DialogBaseReferralBinding binding;

    public BaseReferralDialog(Context context) {
        // Every subclass's dialog gets the DimBehindDialogTheme style.
        super(context, R.style.DimBehindDialogTheme);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The AlertDialog's own setup runs first; the content view is replaced below.
        super.onCreate(bundle);
        // Inflated with no parent because setContentView attaches the view afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_referral, null, false);
        // Id of the view reported when a required child is missing
        int missingId = R.id.button_negative;
        // missingId is set before each lookup, so the exception names the first required child
        // that was not found.
        MaterialButton buttonNegative = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_negative);
        if (buttonNegative != null) {
            missingId = R.id.button_positive;
            // Lookups go button_negative, button_positive, image, subtitle, title, and the nesting
            // runs each one only after all before it have succeeded.
            MaterialButton buttonPositive = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button_positive);
            if (buttonPositive != null) {
                missingId = R.id.image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (image != null) {
                    missingId = R.id.subtitle;
                    CustomTypefaceTextView subtitle = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (subtitle != null) {
                        missingId = R.id.title;
                        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
                        if (title != null) {
                            // The layout root must be a CardView, or this cast throws.
                            CardView root = (CardView) view;
                            // Assigned only when all five views exist, so a failed onCreate leaves
                            // binding null.
                            this.binding = new DialogBaseReferralBinding(root, buttonNegative, buttonPositive, image, subtitle, title);
                            setContentView(root);
                            // Back presses and outside taps are ignored, so only the buttons can
                            // close the dialog.
                            setCancelable(false);
                            setCanceledOnTouchOutside(false);
                            // Both listeners are this dialog, so a single onClick handles both
                            // buttons and must compare view ids to tell them apart.
                            this.binding.buttonPositive.setOnClickListener(this);
                            this.binding.buttonNegative.setOnClickListener(this);
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form of the id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        // Thrown from onCreate rather than the constructor, so a missing child fails when the
        // dialog is created for showing.
        throw new NullPointerException(message);
    }
}
