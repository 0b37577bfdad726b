/*
 * Renders one stop of a route as a list row. The constructor binds the row's required child views
 * into a MyStopItemBinding and throws if one is missing. setMyStop then stores the Stop and fills
 * the time, address, numbered pickup or drop-off badge, amount, background, name and action line,
 * and note icons. setupNotesView filters and deduplicates the icons for the nested
 * StopNotesAdapter, and it makes a touch on the icon strip report the stored stop to
 * onItemClickListener. The upper and lower line views are toggled separately through their own
 * setters.
 */
package app.bottomsheet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import itembinding.NoteIconItemBinding;

import app.binding.MyStopItemBinding;
import app.ui.screens.ListAdapter;
import app.ui.views.BaseView;
import app.util.AddressFormatter;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.model.api.Stop;

import formatting.CurrencyFormatter;
import decoration.NoteSpacingDecoration;
import dates.DateFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyStopView extends BaseView {

    /**
     * Same binding logic as the ride rows: items must hold Note objects, and a null or icon-less
     * note collapses its row. Any other note has its icon URL loaded with Picasso into an
     * ImageViewBitmapTarget built from this adapter and the icon view.
     */
    public static class StopNotesAdapter extends RecyclerView.Adapter<MyStopView.StopNotesAdapter.NoteHolder> {
        public List<?> items;

        public StopNotesAdapter(List<?> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull NoteHolder holder, int position) {
            Note note = (Note) items.get(position);

            // hide the icon until the new one is loaded
            ((AppCompatImageView) holder.binding.icon).setVisibility(INVISIBLE);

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
         * Holds the inflated binding so binding can reach the icon and root views directly.
         */
        public class NoteHolder extends RecyclerView.ViewHolder
                implements OnClickListener {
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
     * Assigned by the constructor once every required view is found; every setter below uses it.
     */
    public MyStopItemBinding binding;

    /**
     * Receives the stored stop when the note icon strip is touched. It may be null, and the touch
     * is consumed either way.
     */
    public ListAdapter.OnItemClickListener onItemClickListener;
    /**
     * The last stop passed to setMyStop. The touch listener reads this field at touch time, so a
     * reused row reports the stop it currently shows.
     */
    public Stop stop;

    public MyStopView(@NonNull Context context) {
        super(context);
        // Inflated without attaching and added explicitly, so the layout root becomes this view's
        // child and the binding root.
        View child = getInflater().inflate(R.layout.view_ride_item_my_stops, this, false);
        addView(child);
        // Same lookup chain as the ride row: id tracks the view being sought. If one is missing,
        // say R.id.upper_line, the chain ends with that id set and the exception below names it.
        int id = R.id.action;
        CustomTypefaceTextView action = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
        if (action != null) {
            id = R.id.address;
            CustomTypefaceTextView address = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
            if (address != null) {
                id = R.id.amount;
                CustomTypefaceTextView amount = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                if (amount != null) {
                    id = R.id.lower_line;
                    View lower_line = androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                    if (lower_line != null) {
                        id = R.id.my_stop_container;
                        CardView my_stop_container = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                        if (my_stop_container != null) {
                            id = R.id.my_stop_number;
                            AppCompatTextView my_stop_number = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                            if (my_stop_number != null) {
                                id = R.id.name;
                                CustomTypefaceTextView name = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                if (name != null) {
                                    id = R.id.notes_list;
                                    RecyclerView notes_list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                    if (notes_list != null) {
                                        id = R.id.time;
                                        CustomTypefaceTextView time = (CustomTypefaceTextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                        if (time != null) {
                                            id = R.id.top_line;
                                            LinearLayout top_line = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                            if (top_line != null) {

                                                id = R.id.upper_line;
                                                View upper_line = androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                                                if (upper_line != null) {
                                                    // The cast requires the layout root to be a
                                                    // ConstraintLayout.
                                                    ConstraintLayout rootView = (ConstraintLayout) child;
                                                    MyStopItemBinding viewBinding = new MyStopItemBinding(
                                                            rootView, action, address, amount, lower_line,
                                                            my_stop_container, my_stop_number, name, notes_list,
                                                            time, top_line, upper_line);

                                                    binding = viewBinding;

                                                    // The same spacing dimension as ride rows is added
                                                    // once here, since repeated addItemDecoration calls
                                                    // would stack.
                                                    int space = getResources().getDimensionPixelSize(R.dimen.my_rides_notes_view_spacing);

                                                    NoteSpacingDecoration decoration = new NoteSpacingDecoration(space, false);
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
        }
        // Reached only after a failed lookup; the remembered id becomes a full resource name in
        // the message.
        String missingId = child.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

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
     * Called from setMyStop after the time text is written. It does nothing for a null stop or an
     * empty status. Otherwise in_progress shows the destination address and every other status
     * shows the start address.
     */
    private void setupAddress(Stop stop) {
        if (stop == null) {
            return;
        }

        if (TextUtils.isEmpty(stop.getStopStatus())) {
            return;
        }

        String address = "in_progress".equals(stop.getStopStatus())
                ? stop.getDestinationAddress() : stop.getStartAddress();

        binding.address.setText(address);

        boolean isRightToLeft = getResources().getBoolean(R.bool.is_right_to_left);
        // address1 holds the time text read back from the view. In right-to-left layouts it is
        // reformatted around '|' and written back, which is why setMyStop must set the time first.
        String address1 = binding.time.getText().toString();

        if (isRightToLeft) {
            address1 = AddressFormatter.formatRightToLeft(address1, '|');
            binding.time.setText(address1);
        }
    }

    /**
     * Receives a copy from setMyStop, removes notes without an icon, keeps the first note for each
     * icon URL, and installs a new adapter on every call. For example, icons [a, b, a] show a and
     * b.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupNotesView(ArrayList<Note> notes) {
        // remove notes with empty icons
        for (Note note : new ArrayList<>(notes)) {
            if (TextUtils.isEmpty(note.getIconUrl())) {
                notes.remove(note);
            }
        }

        ArrayList<Note> notesWithUniqueIcon = new ArrayList<>();

        // Each note is compared against those kept so far, so first-appearance order is preserved.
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

        notesWithUniqueIcon.toString();

        StopNotesAdapter adapter = new StopNotesAdapter(notesWithUniqueIcon);
        binding.notesList.setAdapter(adapter);
        // On ACTION_DOWN the listener reports the current stop to onItemClickListener, if one is
        // set, and returns true to consume the event. Every other action returns false.
        binding.notesList.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(stop);
                    }
                    return true;
                }
                return false;
            }
        });
        // INVISIBLE rather than GONE, so an empty strip still takes its space; the touch listener
        // is attached in both cases.
        binding.notesList.setVisibility(notesWithUniqueIcon.size() == 0 ? INVISIBLE : VISIBLE);
    }

    /**
     * The parameter is a Stop. It returns early for a null stop or a null status, leaving the name
     * and action as they were. An empty status is not rejected here; it simply matches no case.
     */
    private void setupRideName(Stop pendingRide) {
        if (pendingRide == null) {
            return;
        }

        String status = pendingRide.getStopStatus();

        if (status == null) {
            return;
        }

        String firstName = pendingRide.getFirstName();
        int color = R.color.colorPrimary;
        int idx = pendingRide.getIdx();
        // isInMiddle is true only for idx 0, which picks the first wording of each pair. For
        // example, an in_progress stop at idx 0 uses ride_view_name_dropping_off_v2, and at idx 2
        // it uses ride_view_name_drop_off_v2.
        boolean isInMiddle = idx == 0;

        firstName = AddressFormatter.format(firstName);
        // res stays null for statuses outside the switch. The action text is then left unchanged,
        // while the name and action still get colorPrimary.
        Integer res = null;

        switch (status) {
            case "arriving":
            case "accepted":
            case "arrived":
                res = isInMiddle ? R.string.ride_view_name_picking_up_v2 : R.string.ride_view_name_pick_up_v2;
                color = R.color.colorRideInRoute;
                break;
            case "in_progress":
                res = isInMiddle ? R.string.ride_view_name_dropping_off_v2 : R.string.ride_view_name_drop_off_v2;
                color = R.color.colorRideDroppingOff;
                break;
            case "assigned":
                res = R.string.ride_view_name_assigned_v2;
                color = R.color.colorRideAssigned;
                break;
        }

        int resolvedColorRes = androidx.core.content.ContextCompat.getColor(getContext(), color);

        binding.name.setTextColor(resolvedColorRes);
        binding.action.setTextColor(resolvedColorRes);
        // The name is shown plainly, without a format string. The action view carries the status
        // text from res, which is fetched with no format arguments.
        binding.name.setText(firstName);

        if (res != null) {
            String address = getResources().getString(res);
            binding.action.setText(address);
        }
    }

    /**
     * INVISIBLE keeps the line's space, so the row layout does not shift.
     */
    public void setLowerLineVisibility(boolean isVisible) {
        binding.lowerLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stores the stop first so the notes touch listener reports it. The time is then written
     * before setupAddress reads it back for right-to-left formatting.
     */
    public void setMyStop(Stop myStop) {
        this.stop = myStop;
        String time = myStop.getPickupAt();

        // Unlike ride rows, the formatted time is shown directly without a format string; a null
        // pickup time leaves the old text.
        if (time != null) {
            time = DateFormatter.formatTime(time);
            binding.time.setText(time);
        }

        setupAddress(myStop);

        int idx = myStop.getIdx();

        boolean isDropoff = myStop.isDropoff();
        Context context = getContext();
        // The badge style depends only on isDropoff: drop-off drawable and colour for drop-offs,
        // pickup ones for everything else.
        int drawableRes = isDropoff
                ? R.drawable.ic_my_stop_dropoff : R.drawable.ic_my_stop_pickup;
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        int borderColor = isDropoff ? R.color.colorMyStopsStatusDropoff
                : R.color.colorMyStopsStatusPickup;

        // The drawable must be a layer-list containing R.id.layer_center_fill, or the cast or
        // setAlpha fails. idx 0 gets an opaque centre fill and a white number; other stops get a
        // transparent fill and the border colour.
        if (drawable != null) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            Drawable centerFill = layerDrawable.findDrawableByLayerId(R.id.layer_center_fill);
            centerFill.setAlpha(idx == 0 ? 255 : 0);
        }
        binding.myStopNumber.setTextColor(idx == 0 ? Color.WHITE : androidx.core.content.ContextCompat.getColor(getContext(), borderColor));
        binding.myStopNumber.setBackgroundDrawable(drawable);
        // The badge number is 1-based: idx 0 displays "1".
        binding.myStopNumber.setText(String.valueOf(idx + 1));

        Double myStopAmount = myStop.getAmount();

        // A numeric amount becomes "+" followed by its currency format. The amount is visible only
        // for drop-offs, and for other stops its text is cleared as well.
        if (myStopAmount != null) {
            String amount = "+" + CurrencyFormatter.format(myStopAmount);
            binding.amount.setText(amount);
        } else {
            binding.amount.setText("");
        }

        binding.amount.setVisibility(myStop.isDropoff() ? VISIBLE : INVISIBLE);

        if (!myStop.isDropoff()) {
            binding.amount.setText("");
        }

        setupRideName(myStop);

        // Pickups and drop-offs get their own background colours. A stop that is neither passes 0,
        // which clears the background.
        int resBackgroundColor = 0;

        if (myStop.isPickup()) {
            resBackgroundColor = R.color.colorMyStopsBackgroundPickup;
        } else if (myStop.isDropoff()) {
            resBackgroundColor = R.color.colorMyStopsBackgroundDropoff;
        }

        binding.root.setBackgroundResource(resBackgroundColor);

        // Null notes become an empty list, so setupNotesView always runs and an empty strip ends
        // up INVISIBLE.
        ArrayList<Note> notes = new ArrayList<>();

        if (myStop.getNotes() != null) {
            notes = new ArrayList<>(myStop.getNotes());
        }

        setupNotesView(new ArrayList<>(notes));
    }

    public void setOnItemClickListener(ListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * INVISIBLE keeps the line's space, so the row layout does not shift.
     */
    public void setUpperLineVisibility(boolean isVisible) {
        binding.upperLine.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
