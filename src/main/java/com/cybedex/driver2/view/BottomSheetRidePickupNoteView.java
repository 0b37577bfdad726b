/*
 * Shows a pickup note. initViews, run by both constructors, inflates the layout, checks that its
 * icon and text children exist and builds the binding. setPickupNote then writes the given text
 * into the note view.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import pickupnote.BottomSheetRidePickupNoteBinding;

import androidx.viewbinding.ViewBindings;

public class BottomSheetRidePickupNoteView extends ConstraintLayout {

    public BottomSheetRidePickupNoteBinding binding;

    public BottomSheetRidePickupNoteView(Context context) {
        super(context);
        initViews();
    }

    public BottomSheetRidePickupNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * If the layout lacks icon or pickup_note, this throws a NullPointerException naming the
     * missing id, so the failure happens during construction.
     */
    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_sheet_ride_pickup_note, this, false);
        addView(root);

        ImageView icon = (ImageView) requireView(root, R.id.icon);
        CustomTypefaceTextView pickupNote = (CustomTypefaceTextView) requireView(root, R.id.pickup_note);

        this.binding = new BottomSheetRidePickupNoteBinding((ConstraintLayout) root, icon, pickupNote);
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
     * The text is set exactly as passed, with no formatting, so a null or empty note leaves the
     * view showing nothing.
     */
    public void setPickupNote(String pickupNote) {
        ((CustomTypefaceTextView) binding.pickupNote).setText(pickupNote);
    }
}
