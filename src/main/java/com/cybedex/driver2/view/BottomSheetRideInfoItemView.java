/*
 * Shows one ride note as a row with a title, a description and an icon picked from the note's icon
 * name. Both constructors run initViews, which inflates the layout, checks its four children and
 * builds the binding. setNote then fills the row.
 */
package com.cybedex.driver2.view;

import app.util.AddressFormatter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Note;

import app.binding.BottomSheetRideInfoItemBinding;

import androidx.core.content.ContextCompat;


import androidx.viewbinding.ViewBindings;

import app.ui.views.BaseView;

public class BottomSheetRideInfoItemView extends BaseView {

    public BottomSheetRideInfoItemBinding binding;

    public BottomSheetRideInfoItemView(Context context) {
        super(context);
        initViews();
    }

    public BottomSheetRideInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The method is final, so a subclass cannot override it while the constructors are calling it.
     */
    public final void initViews() {
        View root = getLayoutInflater().inflate(R.layout.view_bottom_sheet_ride_info_item, this, false);
        addView(root);

        ImageView icon = (ImageView) requireView(root, R.id.icon);
        ImageView iconStatus = (ImageView) requireView(root, R.id.icon_status);
        CustomTypefaceTextView note = (CustomTypefaceTextView) requireView(root, R.id.note);
        CustomTypefaceTextView title = (CustomTypefaceTextView) requireView(root, R.id.title);

        this.binding = new BottomSheetRideInfoItemBinding((ConstraintLayout) root, icon, iconStatus, note, title);
    }

    // Looks up a required child of the inflated layout and fails with its resource name when it is missing
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    /**
     * A null note returns at once and leaves the row as it was. A note without an icon name keeps
     * the current icon. The label is formatted before display, while the description is shown as
     * given.
     */
    public void setNote(Note note) {
        if (note == null) {
            return;
        }

        String label = note.getLabel();
        String description = note.getDescription();
        ((CustomTypefaceTextView) binding.title).setText(AddressFormatter.format(label));
        ((CustomTypefaceTextView) binding.note).setText(description);

        String icon = note.getIcon();
        if (!TextUtils.isEmpty(icon)) {
            setIcon(icon);
        }
    }

    private void setIcon(String icon) {
        // Only the exact, case-sensitive string "eye" selects the eye drawable; every other
        // non-empty name shows the private drawable.
        int resource = ("eye".equals(icon)) ? R.drawable.ic_ride_info_eye : R.drawable.ic_ride_info_private;
        ((ImageView) binding.icon).setImageDrawable(ContextCompat.getDrawable(getContext(), resource));
    }
}
