/*
 * Shows a list in which one item is marked as selected. Each row's check mark and subtitle are
 * bound from the adapter's state, and taps and long presses go to the listener. The constructor
 * attaches the adapter to the given list view itself, so callers only need to create it. The
 * adapter owns the selection: a tap replaces it, redraws every row and then notifies the listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.R;

import java.util.List;

/**
 * A list with one selected item (navigators, payment methods): the selected row shows a check. A
 * tap selects, a long press asks the listener. The flag shows each row's second line.
 */
public class SelectableListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public List<T> items;
    /**
     * Compared with equals while binding, so a null selection leaves every row unchecked.
     */
    public T selected;
    public final SelectionListener listener;
    public final boolean showSubtitle;

    public SelectableListAdapter(List<T> items, T selected, SelectionListener listener, RecyclerView recyclerView,
            boolean showSubtitle) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
        this.showSubtitle = showSubtitle;
        // Without a list view (the screen's view is gone) there is nothing to attach to.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_selectable_item, parent, false);
        ItemBinding binding = new ItemBinding((LinearLayout) view,
                (CustomTypefaceTextView) view.findViewById(R.id.name),
                (CustomTypefaceTextView) view.findViewById(R.id.provider_name),
                view.findViewById(R.id.check));
        SelectableViewHolder holder = new SelectableViewHolder(binding);
        // The position is read when the tap happens rather than captured here, because a recycled
        // holder moves between positions; it is NO_POSITION while the row is being removed or the
        // data is being rebuilt.
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        view.setOnLongClickListener(v -> onItemLongClick(holder.getAdapterPosition()));
        return holder;
    }

    /** A tap moves the check to the row and tells the listener. */
    public void onItemClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        selected = items.get(position);
        // The whole list is redrawn because both the old checked row and the new one must change,
        // and the old row's position is not tracked.
        notifyDataSetChanged();
        if (listener != null) {
            // The listener is called after the redraw is requested, so the new selection is
            // already stored when it runs.
            listener.onItemSelected(selected);
        }
    }

    public boolean onItemLongClick(int position) {
        if (position == RecyclerView.NO_POSITION || listener == null) {
            // Returning false leaves the long press unconsumed, so the view still delivers a
            // normal tap when the finger lifts.
            return false;
        }
        // A long press never changes the selection; it only passes the pressed item to the
        // listener.
        listener.onItemLongClick(items.get(position));
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemBinding binding = ((SelectableViewHolder) holder).binding;
        T item = items.get(position);
        // A null item never shows the check. INVISIBLE rather than GONE keeps the check's space,
        // so checked and unchecked rows line up.
        binding.check.setVisibility(item != null && item.equals(selected) ? View.VISIBLE : View.INVISIBLE);
        // GONE removes the subtitle's space entirely when the flag is off, so rows are one line
        // tall.
        binding.providerName.setVisibility(showSubtitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public interface SelectionListener {
        /**
         * Items arrive as Object, so a listener has to cast them back to the list's element type.
         */
        void onItemSelected(Object item);

        void onItemLongClick(Object item);
    }

    /** The views of one row (row_selectable_item). */
    public static final class ItemBinding {
        public final LinearLayout root;
        public final CustomTypefaceTextView name;
        public final CustomTypefaceTextView providerName;
        public final View check;

        public ItemBinding(LinearLayout root, CustomTypefaceTextView name, CustomTypefaceTextView providerName, View check) {
            this.root = root;
            this.name = name;
            this.providerName = providerName;
            this.check = check;
        }
    }

    /** A row; the adapter handles its taps. */
    public static class SelectableViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built once in onCreateViewHolder and reused each time the holder is bound to another
         * item.
         */
        public final ItemBinding binding;

        public SelectableViewHolder(ItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
