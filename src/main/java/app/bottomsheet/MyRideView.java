/*
 * Renders one ride as a list row: the constructor inflates the row layout, binds its required
 * child views into a MyRidesItemBinding and throws if any is missing, and setPendingRide then
 * fills that binding from a PendingRide. setPendingRide writes the time first, then calls
 * setupRideName, which reads that time back for right-to-left formatting and sets the status bar,
 * arrived view, address and name. setPendingRide then rewrites the name, its colour and the
 * address itself. Note icons go through setupNotesView, which filters and deduplicates them before
 * handing them to the nested RideNotesAdapter, whose rows load each icon with Picasso.
 */
package app.bottomsheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import itembinding.NoteIconItemBinding;

import app.binding.MyRidesItemBinding;
import app.ui.views.BaseView;
import app.util.AddressFormatter;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.RideArrivedView;

import formatting.CurrencyFormatter;
import decoration.NoteSpacingDecoration;
import dates.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyRideView extends BaseView {
    /**
     * Adapter over an already filtered note list; items is typed List<?> and each element is cast
     * to Note on bind, so the list must hold only Note objects or nulls.
     */
    public static class RideNotesAdapter extends RecyclerView.Adapter<RideNotesAdapter.NoteHolder> {
        public List<?> items;

        public RideNotesAdapter(List<?> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NoteHolder holder, int position) {
            Note note = (Note) items.get(position);

            ((AppCompatImageView) holder.binding.icon).setVisibility(View.INVISIBLE);

            // A null note or one with an empty icon URL collapses its whole row with GONE.
            // Otherwise the icon stays hidden while Picasso loads the URL into an
            // ImageViewBitmapTarget built from this adapter and the icon view.
            if (note == null || TextUtils.isEmpty(note.getIconUrl())) {
                ((ConstraintLayout) holder.binding.root).setVisibility(View.GONE);
            } else {
                String iconUrl = note.getIconUrl();

                ImageViewBitmapTarget callback = new ImageViewBitmapTarget(this, (AppCompatImageView) holder.binding.icon);
                com.squareup.picasso.Picasso.get().load(iconUrl).into(callback);
            }
        }

        @NonNull
        @Override
        public NoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToParent false because RecyclerView attaches the holder's view
            // itself.
            NoteIconItemBinding binding = NoteIconItemBinding.inflate(inflater, parent, false);
            return new NoteHolder(binding);
        }

        /**
         * Holds the inflated binding so onBindViewHolder can reach the icon and root views without
         * further lookups.
         */
        public class NoteHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {
            public final NoteIconItemBinding binding;
            public NoteHolder(@NonNull NoteIconItemBinding binding) {
                super((ConstraintLayout) binding.root);
                this.binding = binding;
            }

            @Override
            public void onClick(View view) {
                Objects.toString(items.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Assigned once by the constructor after every required child view has been found; every
     * setter below dereferences it.
     */
    public MyRidesItemBinding binding;

    public MyRideView(@NonNull Context context) {
        super(context);
        // Inflated without attaching and then added explicitly, so the layout's root becomes this
        // view's child and the binding's root.
        View child = getInflater().inflate(R.layout.view_ride_item_my_rides, this, false);
        addView(child);
        // Manual view binding: each required child is looked up in turn, and id always holds the
        // id currently being sought. When a lookup returns null the nesting unwinds with id still
        // naming that view. For example, if R.id.name is absent, control reaches the throw with id
        // == R.id.name and the message reports that resource name.
        int id = R.id.address;
        CustomTypefaceTextView address = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
        if (address != null) {
            id = R.id.amount;
            CustomTypefaceTextView amount = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
            if (amount != null) {
                id = R.id.distance;
                CustomTypefaceTextView distance = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                if (distance != null) {
                    id = R.id.name;
                    CustomTypefaceTextView name = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                    if (name != null) {
                        id = R.id.notes_list;
                        RecyclerView notesList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                        if (notesList != null) {
                            id = R.id.ride_arrived_view;
                            RideArrivedView rideArrivedView = (RideArrivedView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                            if (rideArrivedView != null) {
                                id = R.id.ride_id;
                                CustomTypefaceTextView ride_id = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                if (ride_id != null) {
                                    id = R.id.status_bar;
                                    AppCompatImageView status_bar = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                    if (status_bar != null) {
                                        id = R.id.time;
                                        CustomTypefaceTextView time = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                        if (time != null) {
                                            id = R.id.top_line;
                                            LinearLayout top_line = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                            if (top_line != null) {
                                                // The cast requires the inflated layout's root to be
                                                // a ConstraintLayout.
                                                ConstraintLayout rootView = (ConstraintLayout) child;
                                                MyRidesItemBinding viewBinding = new MyRidesItemBinding(
                                                        rootView, address, amount, distance, name, notesList,
                                                        rideArrivedView, ride_id, status_bar, time, top_line);

                                                binding = viewBinding;

                                                // The status bar starts INVISIBLE, keeping its
                                                // space, until setupRideName picks a status colour.
                                                status_bar.setVisibility(View.INVISIBLE);

                                                // the ride arrived view starts hidden
                                                binding.rideArrivedView.setVisibility(View.GONE);

                                                // Spacing between note icons comes from a dimension
                                                // resource in pixels. It is added once here because
                                                // addItemDecoration appends, so adding it on every
                                                // bind would stack the spacing.
                                                int space = getResources().getDimensionPixelSize(R.dimen.my_rides_notes_view_spacing);

                                                NoteSpacingDecoration decoration = new NoteSpacingDecoration(space);
                                                binding.notesList.addItemDecoration(decoration);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the remembered id into its full
        // resource name for the message.
        String missingId = child.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Works on the caller's list, which setPendingRide passes as a fresh copy, so the removals
     * stay out of the PendingRide's own notes. Notes with an empty icon are dropped first, then
     * only the first note for each icon URL is kept: icons [a, empty, b, a] become [a, b].
     */
    private void setupNotesView(ArrayList<Note> notes) {

        // remove notes with empty icons
        for (Note note : new ArrayList<>(notes)) {
            if (TextUtils.isEmpty(note.getIconUrl())) {
                notes.remove(note);
            }
        }

        ArrayList<Note> notesWithUniqueIcon = new ArrayList<>();

        // Each note is checked against the notes kept so far, so first-appearance order is
        // preserved.
        for (Note note : new ArrayList<>(notes)) {
            boolean isUniqueIcon = true;

            for (Note uniqueNote : new ArrayList<>(notesWithUniqueIcon)) {

                if (uniqueNote.getIconUrl() != null && uniqueNote.getIconUrl().equals(note.getIconUrl())) {
                    isUniqueIcon = false;
                    break;
                }
            }

            if (isUniqueIcon) {
                notesWithUniqueIcon.add(note);
            }
        }

        // With nothing left the list is GONE and takes no space; otherwise a new adapter replaces
        // any previous one.
        if (notesWithUniqueIcon.size() == 0) {
            binding.notesList.setVisibility(View.GONE);
        } else {
            notesWithUniqueIcon.toString();
            binding.notesList.setVisibility(View.VISIBLE);
            RideNotesAdapter adapter = new RideNotesAdapter(notesWithUniqueIcon);
            binding.notesList.setAdapter(adapter);
        }
    }

    /**
     * Called from setPendingRide after the time text is set. It returns before touching any view
     * when the status is empty. That check also keeps a null status out of the string switch,
     * where it would throw NullPointerException.
     */
    private void setupRideName(PendingRide pendingRide) {
        String firstName = pendingRide.getFirstName();

        if (TextUtils.isEmpty(pendingRide.getStatus())) {
            return;
        }

        firstName = AddressFormatter.format(firstName);
        String address;
        String status = pendingRide.getStatus();
        // res starts as the plain name format, which the default branch keeps for unknown
        // statuses.
        int res = R.string.ride_view_name;
        // Hidden first so that only the arrived case below shows it again.
        binding.rideArrivedView.setVisibility(View.GONE);

        // Pickup colour and start address for arrived, accepted and arriving; drop-off colour and
        // destination address for in_progress; the assigned colour and start address for assigned.
        // Any other status hides the bar.
        switch (status) {
            // Shows the arrived view, then continues into the accepted and arriving case for
            // colour, address and name format.
            case "arrived":
                binding.rideArrivedView.setVisibility(View.VISIBLE);
                // falls through
            case "accepted":
            case "arriving":
                binding.statusBar.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorMyStopsStatusPickup));
                binding.statusBar.setVisibility(View.VISIBLE);
                address = pendingRide.getStartAddress();
                res = R.string.ride_view_name_in_route_for;
                break;
            case "in_progress":
                binding.statusBar.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorMyStopsStatusDropoff));
                binding.statusBar.setVisibility(View.VISIBLE);
                address = pendingRide.getDestinationAddress();
                res = R.string.ride_view_name_dropping_off;
                break;
            case "assigned":
                binding.statusBar.setColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorRideAssigned));
                binding.statusBar.setVisibility(View.VISIBLE);
                address = pendingRide.getStartAddress();
                res = R.string.ride_view_name_assigned;
                break;
            default:
                binding.statusBar.setVisibility(View.INVISIBLE);
                binding.rideArrivedView.setVisibility(View.GONE);
                address = pendingRide.getStartAddress();
                break;
        }

        binding.address.setText(address);

        // The chosen res is used as a format string with the name as its argument; an empty name
        // is left empty rather than formatted.
        if (!TextUtils.isEmpty(firstName)) {
            firstName = getResources().getString(res, firstName);
        }

        // Reads back the time text that setPendingRide has just written, so this must run after
        // the time is set. In right-to-left layouts that text is rewritten with
        // AddressFormatter.formatRightToLeft around '|'.
        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        String time = binding.time.getText().toString();

        if (isRightToLeft) {
            time = AddressFormatter.formatRightToLeft(time, '|');
            binding.time.setText(time);
        }

        // When setPendingRide's own status block runs afterwards, it replaces this text and sets
        // the name colour.
        binding.name.setText(firstName);
    }

    /**
     * Builds a Note filled with fixed icon URL, icon and label values.
     */
    private Note getSampleNote() {
        Note note = new Note();
        note.setIconUrl("https://storage.googleapis.com/example-assets/assets/icons/mask@3x.png");
        note.setIcon("document");
        note.setLabel("WEAR MASK");

        return note;
    }

    private Note getSampleNote2() {
        Note note = new Note();
        note.setIconUrl("https://storage.googleapis.com/example-assets/assets/icons/collect_cash@3x.png");
        note.setLabel("2.75");

        return note;
    }

    /**
     * Fills the row from one ride. The order matters: the time is written before setupRideName
     * reads it back, and setupRideName runs before the later name and address writes that replace
     * its output.
     */
    public void setPendingRide(PendingRide pendingRide) {
        String time = pendingRide.getPickupAt();

        // With no pickup time the time view keeps its previous text.
        if (time != null) {
            time = DateFormatter.formatTime(time);
            time = getResources().getString(R.string.ride_view_ride_type_my_rides_time, time);
            binding.time.setText(time);
        }

        Double distance = pendingRide.getDistance();

        setupRideName(pendingRide);

        // A numeric amount is currency-formatted; otherwise the raw amount string is shown as
        // given.
        Double amount = pendingRide.getAmountValue();

        if (amount != null) {
            String amountCurrency = CurrencyFormatter.format(amount);
            binding.amount.setText(amountCurrency);
        } else {
            binding.amount.setText(pendingRide.getAmount());
        }

        // The distance is passed as a Double argument to the distance format string. When it is
        // absent the view is INVISIBLE, so the row layout keeps its space.
        if (distance != null) {
            binding.distance.setText(getResources().getString(R.string.ride_view_ride_type_my_rides_distance, distance));
            binding.distance.setVisibility(View.VISIBLE);
        } else {
            binding.distance.setVisibility(View.INVISIBLE);
        }

        // The label falls back to the display name when the first name is empty.
        String label = pendingRide.getFirstName();

        if (TextUtils.isEmpty(label)) {
            label = pendingRide.getDisplayName();
        }

        String status = pendingRide.getStatus();

        // Runs only when both a status and a label are present. Unknown statuses keep the plain
        // name format and colorPrimary. This block only shows the arrived view; hiding it for
        // other statuses comes from setupRideName, which ran earlier.
        if (!TextUtils.isEmpty(status) && !TextUtils.isEmpty(label)) {
            label = AddressFormatter.format(label);
            int res = R.string.ride_view_name;
            int colorRes = R.color.colorPrimary;

            switch (status) {
                case "accepted":
                case "arriving":
                    res = R.string.ride_view_name_in_route_for;
                    colorRes = R.color.colorRideInRoute;
                    break;
                case "arrived":
                    res = R.string.ride_view_name_in_route_for;
                    colorRes = R.color.colorRideInRoute;
                    binding.rideArrivedView.setVisibility(View.VISIBLE);
                    break;
                case "in_progress":
                    res = R.string.ride_view_name_dropping_off;
                    colorRes = R.color.colorRideDroppingOff;
                    break;
                case "assigned":
                    res = R.string.ride_view_name_assigned;
                    colorRes = R.color.colorRideAssigned;
                    break;
            }

            binding.name.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), colorRes));

            if (!TextUtils.isEmpty(label)) {
                label = getResources().getString(res, label);
            }

            // Keeps the text starting two characters past the first '|', dropping the '|' and the
            // character after it. For example, a formatted "Pick up | Anna" has '|' at index 8, so
            // substring(10) gives "Anna".
            if (label.contains("|") && label.length() > 2) {
                label = label.substring(label.indexOf("|") + 2);
            }

            binding.name.setText(label);
        }

        // A null notes list skips setupNotesView, so the notes list keeps its current visibility
        // and adapter. Otherwise a copy is passed because setupNotesView removes items from its
        // argument.
        List<Note> notesList = pendingRide.getNotes();

        if (notesList != null) {
            setupNotesView(new ArrayList<>(notesList));
        }

        String id = pendingRide.getId();
        id = getResources().getString(R.string.ride_view_ride_type_my_rides_id, id);
        binding.rideId.setText(id);


        // Sets the address for every status with the same rule setupRideName uses: destination for
        // in_progress, start otherwise. This also covers an empty status, where setupRideName
        // returned early.
        String address = "in_progress".equals(pendingRide.getStatus()) ? pendingRide.getDestinationAddress() : pendingRide.getStartAddress();
        binding.address.setText(address);
        binding.address.setVisibility(View.VISIBLE);
    }
}
