/*
 * Bottom-sheet row that inflates the review-terms layout, checks that its four required children
 * exist, and routes taps on the button child to the view's own click listener.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.ui.views.BaseView;
import androidx.viewbinding.ViewBindings;

public class ReviewTermsView extends BaseView {
    public ReviewTermsView(Context context) {
        super(context);

        // Inflated with attachToRoot false and then added by hand, so the layout root becomes this
        // view's single child.
        final View view = getInflater().inflate(R.layout.view_bottomsheet_review_terms, this, false);
        addView(view);

        // The background, icon and title are only checked, not kept; a missing one fails
        // construction at once with an exception naming the resource.
        if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.background) == null) {
            throw missingView(view, R.id.background);
        }
        ImageView button = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.button);
        if (button == null) {
            throw missingView(view, R.id.button);
        }
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon) == null) {
            throw missingView(view, R.id.icon);
        }
        if ((CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title) == null) {
            throw missingView(view, R.id.title);
        }
        final FrameLayout root = (FrameLayout) view;

        button.setOnClickListener(new ReviewTermsClickListener(this));
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
