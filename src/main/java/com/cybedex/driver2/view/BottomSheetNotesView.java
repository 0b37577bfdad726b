/*
 * Shows a pending ride's note labels as one comma-separated line and opens a ride info sheet when
 * tapped. setPendingRide stores the ride and passes its notes to setNotes, which sets the text and
 * installs the click listener. The listener reads pendingRide, viewModel and dialogBase when the
 * tap happens, not when it is installed. So the setters only need to run before a tap, in any
 * order. rideInfoDialog keeps the last sheet opened, so the next tap dismisses it before opening
 * another.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.PendingRide;

import java.util.List;

import account.DriverViewModel;

import app.bottomsheet.NotesSheetDismissListener;
import app.bottomsheet2.BottomSheetFragment;
import app.binding.IconMessageBinding;
import app.signature.RideInfoSheet;
import app.ui.views.BottomSheetItemView;
import app.util.AddressFormatter;

public class BottomSheetNotesView extends BottomSheetItemView {

	public PendingRide pendingRide;
	public DriverViewModel viewModel;
	public BottomSheetFragment dialogBase;
	/**
	 * The sheet from the most recent tap, or null before the first one.
	 */
	public RideInfoSheet rideInfoDialog;

	public IconMessageBinding binding;

	public BottomSheetNotesView(Context context) {
		super(context);
		initViews();
	}

	public BottomSheetNotesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Inflates the layout and looks up imageView, more and notes in that order. missingId always
	 * holds the first id not yet confirmed, so the exception names the first absent view.
	 */
	public final void initViews() {
		View view = getInflater().inflate(R.layout.view_bottom_sheet_notes, this, false);
		addView(view);
		// id of the first child view that could not be found
		int missingId = R.id.imageView;
		ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageView);
		if (imageView != null) {
			missingId = R.id.more;
			CustomTypefaceTextView moreView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.more);
			if (moreView != null) {
				missingId = R.id.notes;
				CustomTypefaceTextView notesView = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.notes);
				if (notesView != null) {
					// The binding exists only when all three child views were found. Otherwise the
					// method throws.
					binding = new IconMessageBinding((ConstraintLayout) view, imageView, moreView, notesView);
					return;
				}
			}
		}
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public void setBottomSheetDialogBase(BottomSheetFragment dialogBase) {
		this.dialogBase = dialogBase;
	}

	public void setViewModel(DriverViewModel viewModel) {
		this.viewModel = viewModel;
	}

	public void setNotes(List<Note> notes) {
		// A null list leaves the text and the click listener unchanged. An empty list sets empty
		// text and still installs the listener.
		if (notes == null) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		// Example: labels A, B and C give "A, B, C". The separator is skipped after the last
		// label.
		for (int i = 0; i < notes.size(); i++) {
			sb.append(AddressFormatter.format(notes.get(i).getLabel()));
			if (i < notes.size() - 1) {
				sb.append(", ");
			}
		}

		binding.notes.setText(sb.toString());
		// Each call replaces the previous listener.
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (pendingRide != null) {
					// Dismisses the sheet from an earlier tap before a new one is built.
					if (rideInfoDialog != null) {
						rideInfoDialog.dismiss();
					}

					String title = getContext().getString(R.string.bottom_sheet_dialog_ride_info_title);
					RideInfoSheet sheet = new RideInfoSheet();
					sheet.title = title;
					// The title is stored on the sheet's field. It is also written to the title
					// view at once, but only when that view already exists.
					TextView titleView = sheet.titleView;
					if (titleView != null) {
						titleView.setText(title);
					}
					sheet.ride = pendingRide;
					sheet.viewModel = viewModel;
					rideInfoDialog = sheet;

					// Without dialogBase, the sheet is shown without dimming, without a dismiss
					// listener and without the scrim.
					if (dialogBase != null) {
						sheet.dimBehind = true;
						sheet.dismissListener = new NotesSheetDismissListener(BottomSheetNotesView.this);
						dialogBase.setScrimVisible(true);
					}

					rideInfoDialog.show(getActivity());
				}
			}
		});
	}

	public void setPendingRide(PendingRide pendingRide) {
		this.pendingRide = pendingRide;
		// A null ride is still stored, but the notes text is left as it was.
		if (pendingRide != null) {
			setNotes(pendingRide.getNotes());
		}
	}
}
