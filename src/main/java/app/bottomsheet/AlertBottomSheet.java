/*
 * Base alert bottom sheet. bindViews inflates a layout with an action button, icon, subtitle and
 * title, wraps them in a binding, and routes button clicks to onActionClick, which does nothing
 * here. Subclasses override bindViews, call super first, then fill the title, subtitle and icon
 * through the getters, and override onActionClick to give the button its effect. bindViews runs
 * from this constructor, so a subclass override executes before that subclass's own field
 * initializers have run.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.views.BaseView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import databinding.ViewBottomsheetAlertBinding;

public class AlertBottomSheet extends BaseView {

    /**
     * Null until bindViews finds all four children; the getters dereference it, so they fail if
     * called before that.
     */
    public ViewBottomsheetAlertBinding binding;

    public AlertBottomSheet(Context context) {
        super(context);
        bindViews();
    }

    public CustomTypefaceTextView getTitleTv() {
        return (CustomTypefaceTextView) binding.title;
    }

    public CustomTypefaceTextView getSubtitleTv() {
        return (CustomTypefaceTextView) binding.subtitle;
    }

    public ImageView getIcon() { return (ImageView) binding.icon; }

    /**
     * Checks the children in the order button, icon, subtitle, title and throws
     * NullPointerException naming the first one missing; the binding and the click listener are
     * set only when all four are found.
     */
    public void bindViews() {
        View view = getInflater().inflate(R.layout.view_bottomsheet_alert, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.button;
        Button button = (AppCompatButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.icon);
            if (icon != null) {
                missingId = R.id.subtitle;
                CustomTypefaceTextView subtitle = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.subtitle);
                if (subtitle != null) {
                    missingId = R.id.title;
                    CustomTypefaceTextView title = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        binding = new ViewBottomsheetAlertBinding((ConstraintLayout) view, button, icon, subtitle, title);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onActionClick();
                            }
                        });
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void onActionClick() {}
}
