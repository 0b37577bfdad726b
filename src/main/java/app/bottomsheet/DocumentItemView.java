/*
 * Builds one row of a document list: it inflates the row layout, looks up its six required child
 * views and keeps them in a binding, and throws if any is missing. setDocument fills the title, an
 * expiration line built from the document's expiry date, and a status badge chosen by the
 * document's status code. The other setters and getTitle read or write the same binding fields, so
 * they rely on the constructor having finished.
 */
package app.bottomsheet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Document;

import app.binding.DocumentItemBinding;
import app.ui.views.BaseView;
import dates.DateFormatter;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

/**
 * Displays an entry in a document list
 */
public class DocumentItemView extends BaseView {

    /**
     * Assigned only after every child view is found; otherwise the constructor throws, so any
     * method called later can dereference it without a check.
     */
    public DocumentItemBinding binding;

    public DocumentItemView(Context context) {
        super(context);
        // Inflated with attachToRoot set to false and then added by hand, so the inflated layout
        // becomes this view's child and is also kept as rootView for the lookups below.
        View rootView = getInflater().inflate(R.layout.view_document_item, this, false);
        addView(rootView);
        // Looks up every required child view; the first missing one is reported
        int missingId = R.id.description;
        CustomTypefaceTextView description = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.description);
        if (description != null) {
            missingId = R.id.icon_status;
            ImageView iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_status);
            if (iconStatus != null) {
                missingId = R.id.right_arrow;
                ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.right_arrow);
                if (rightArrow != null) {
                    missingId = R.id.status;
                    CustomTypefaceTextView status = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.status);
                    if (status != null) {
                        missingId = R.id.text_fields;
                        LinearLayout textFields = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.text_fields);
                        if (textFields != null) {
                            missingId = R.id.title;
                            CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                binding = new DocumentItemBinding((ConstraintLayout) rootView, description, iconStatus,
                                        rightArrow, status, textFields, title);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Each step sets missingId just before its own
        // lookup, so it holds the first missing view; for example, a missing status view reports
        // the resource name of R.id.status.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public String getTitle() {
        // getText can be null, and an empty string is returned in that case, so callers never
        // receive null.
        if (binding.title.getText() != null) {
            return binding.title.getText().toString();
        }

        return "";
    }

    public void setDescription(String description) {
        // A null or empty description hides the row's description view. Setting a non-empty text
        // does not change visibility, so a view hidden by an earlier call stays GONE.
        if (description == null || description.isEmpty()) {
            binding.description.setVisibility(GONE);
            return;
        }
        binding.description.setText(description);
    }

    public void setDocument(Document document) {
        String title = document.getTitle();
        String expirationDate = document.getExpiresAt();
        int documentStatus = document.getDocumentStatus();

        // The raw expiry string is formatted first, and the result fills the placeholder of the
        // expiration string resource.
        String date = DateFormatter.formatDate(expirationDate);

        binding.title.setText(title);
        binding.description.setText(
                getResources().getString(R.string.car_document_item_description_expiration, date));
        ImageView iconImageView = binding.iconStatus;

        int resourceBackground;
        int resourceIcon;
        // Status 1 maps to the pending badge and statuses 2 and 3 to the expired badge. Any other
        // value, 0 included, falls through to the valid badge.
        switch (documentStatus) {
            case 1:
                resourceBackground = R.drawable.document_pending_background;
                resourceIcon = R.drawable.ic_time_v2;
                break;

            case 2:
            case 3:
                resourceBackground = R.drawable.document_expired_background;
                resourceIcon = R.drawable.ic_expired;
                break;

            default:
                resourceBackground = R.drawable.document_valid_background;
                resourceIcon = R.drawable.ic_green_check_v2;
        }

        Drawable background = ContextCompat.getDrawable(getContext(), resourceBackground);
        Drawable icon = ContextCompat.getDrawable(getContext(), resourceIcon);
        // Layer 0 is the background and layer 1 is the icon drawn over it. The inset below applies
        // only to index 1, with the same dimension on all four sides, which shrinks the icon
        // inside the badge.
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{background, icon});
        drawable.setLayerInset(1, getContext().getResources().getDimensionPixelSize(R.dimen.document_status_icon_inset),
                getContext().getResources().getDimensionPixelSize(R.dimen.document_status_icon_inset),
                getContext().getResources().getDimensionPixelSize(R.dimen.document_status_icon_inset),
                getContext().getResources().getDimensionPixelSize(R.dimen.document_status_icon_inset));

        iconImageView.setImageDrawable(drawable);
    }

    /**
     * Changes only the title text; the description and badge set by setDocument stay as they are.
     */
    public void setTitle(String title) {
        binding.title.setText(title);
    }

}
