/*
 * Lists a ride's notes in a bottom sheet, one item view per note, and lets a signature note open
 * the signature sheet. ride and viewModel are read from public fields, so they must be set before
 * the view is created. A null ride or a null note list leaves the list empty.
 */
package app.signature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.BottomSheetRideInfoItemView;

import java.util.List;
import java.util.Objects;

import account.DriverViewModel;
import app.bottomsheet2.BottomSheetFragment;
import app.layouts.BottomSheetRideInfoBinding;

public class RideInfoSheet extends BottomSheetFragment implements View.OnClickListener {
    public BottomSheetRideInfoBinding binding;
    public PendingRide ride;
    public DriverViewModel viewModel;

    public RideInfoSheet() {
        super(0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View ret = super.onCreateView(inflater, container, savedInstanceState);
        if (ret != null) {
            final FrameLayout itemsView = ret.findViewById(R.id.items_view);
            final View rootView = inflater.inflate(R.layout.bottom_sheet_dialog_ride_info, (ViewGroup)itemsView, false);
            itemsView.addView(rootView);
            Objects.requireNonNull(rootView, "rootView");
            final LinearLayout layout = (LinearLayout)rootView;
            // Both binding arguments are the inflated root, so note rows are added directly to
            // that LinearLayout.
            this.binding = new BottomSheetRideInfoBinding(layout, layout);
        }
        return ret;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        if (this.ride != null) {
            final List<Note> notes = this.ride.getNotes();
            if (notes != null) {
                // Each item view is tagged with its note so that onClick can recover the note from
                // the clicked view.
                for (final Note note : notes) {
                    final BottomSheetRideInfoItemView infoItemView = new BottomSheetRideInfoItemView(this.requireContext());
                    infoItemView.setNote(note);
                    infoItemView.setTag(note);
                    ((LinearLayout)this.binding.itemsLayout).addView(infoItemView);
                    infoItemView.setOnClickListener(this);
                }
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(final View v) {
        // A tagged view is a note row: a signature note opens the signature sheet for this ride
        // and closes this sheet, and any other note does nothing. A click on an untagged view just
        // closes the sheet.
        if (v.getTag() != null) {
            final Note note = (Note)v.getTag();
            if (note != null && note.isSignature()) {
                SignatureSheetFragment.showSignatureSheet(this.ride, this.viewModel, this.requireActivity());
                this.dismiss();
            }
            return;
        }
        this.dismiss();
    }
    
}
