/*
 * One selectable row in a list of locations: it inflates its layout, binds a check mark and a
 * title, shows a location label and marks selection with the check mark. Taps on the title reach
 * the row's own click listener through StateItemClickListener.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import app.layout.StateItemBinding;
import app.ui.views.BaseView;
import app.location.LocationRepository;
import androidx.viewbinding.ViewBindings;

public class StateItemView extends BaseView {
    public StateItemBinding binding;

    public StateItemView(Context context) {
        super(context);

        final View view = getInflater().inflate(R.layout.view_state_item, this, false);
        addView(view);

        AppCompatImageView check = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.check);
        if (check == null) {
            throw missingView(view, R.id.check);
        }
        TextView title = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title == null) {
            throw missingView(view, R.id.title);
        }

        binding = new StateItemBinding((ConstraintLayout) view, check, title);

        title.setOnClickListener(new StateItemClickListener(this));
    }

    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * A null item leaves the title unchanged; otherwise the title shows the item's label.
     */
    public void setState(LocationRepository.LocationItem state) {
        if (state == null) {
            return;
        }

        ((CustomTypefaceTextView) binding.title).setText(state.label);
    }

    /**
     * Selection is shown only by the check mark: visible when selected and GONE otherwise, so it
     * takes no space in an unselected row.
     */
    @Override
    public void setSelected(boolean selected) {
        ((AppCompatImageView) binding.check).setVisibility(selected ? VISIBLE : GONE);
    }
}
