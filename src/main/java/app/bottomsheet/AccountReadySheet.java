/*
 * Builds a bottom-sheet item that inflates a fixed layout and checks for its slider image, title
 * text and up-arrow image, in that order. It keeps no reference to any of them. The checks only
 * make construction fail fast, with a NullPointerException naming the first missing ID, when the
 * layout lacks one.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.views.BottomSheetItemView;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

public class AccountReadySheet extends BottomSheetItemView {
    public AccountReadySheet(Context context) {
        super(context);
        // attachToRoot is false, so inflate returns the layout's own root, which addView then
        // attaches; with true it would return this instead.
        View view = getInflater().inflate(R.layout.view_bottom_sheet_getting_account_ready, this, false);
        addView(view);
        // Tracks which child is being looked up so a missing one can be reported
        int missingId = R.id.sliders;
        if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sliders) != null) {
            missingId = R.id.title;
            if ((CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title) != null) {
                missingId = R.id.up_arrow;
                if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.up_arrow) != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
