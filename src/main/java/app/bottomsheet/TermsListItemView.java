/*
 * Builds one row of an agreement list: it inflates the row layout, binds its five required
 * children and throws naming the first missing one. setAgreement shows the agreement's name and
 * its creation time formatted with date and time. setColorBarColorColor tints the color bar image.
 * Both setters use the binding set by the constructor.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Agreement;

import app.binding.TermsItemBinding;
import app.ui.views.BaseView;
import dates.DateFormatter;
import androidx.viewbinding.ViewBindings;

/**
 * Displays an entry in a list of {@link Agreement} instances
 */
public class TermsListItemView extends BaseView {

    /**
     * Set only when every child lookup succeeds, so it is non-null after construction.
     */
    public TermsItemBinding binding;

    public TermsListItemView(Context context) {
        super(context);
        View rootView = getInflater().inflate(R.layout.view_terms_list_item, this, false);
        addView(rootView);
        // Looks up every required child view; the first missing one is reported
        int missingId = R.id.color_bar;
        AppCompatImageView colorBar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.color_bar);
        if (colorBar != null) {
            missingId = R.id.date;
            CustomTypefaceTextView date = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.date);
            if (date != null) {
                missingId = R.id.right_arrow;
                AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.right_arrow);
                if (rightArrow != null) {
                    missingId = R.id.text_fields;
                    LinearLayout textFields = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.text_fields);
                    if (textFields != null) {
                        missingId = R.id.title;
                        CustomTypefaceTextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            binding = new TermsItemBinding((ConstraintLayout) rootView, colorBar, date, rightArrow,
                                    textFields, title);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. missingId names that view because each step updates it
        // before searching; a missing date view reports R.id.date.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void setAgreement(Agreement agreement) {
        binding.title.setText(agreement.getName());
        // Uses the date-and-time formatter on the creation timestamp rather than a date-only
        // format.
        binding.date.setText(DateFormatter.formatDateTime(agreement.getCreatedAt()));
    }

    /**
     * ImageView.setColorFilter with an int tints the image in SRC_ATOP mode. The color is an ARGB
     * int, not a resource id.
     */
    public void setColorBarColorColor(int color) {
        ((AppCompatImageView) binding.colorBar).setColorFilter(color);
    }
}
