package app.ui.screens;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.R;

import decoration.ListDivider;

import java.util.List;

// An adapter for binding recycler views.
public abstract class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<?> items;
    public RecyclerView recyclerView;
    public ListDivider adapter;
    public OnItemClickListener listener;

    /**
     * All constructors share the same steps and differ only in the divider they install. The
     * adapter is set last, after the layout manager and divider.
     */
    public ListAdapter(final List<?> items, final RecyclerView recyclerView, int layoutId) {
        // Initialize items
        this.items = items;
        this.recyclerView = recyclerView;
        // Listen to layout changes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this, recyclerView)
        );
        // Use a linear layout manager
        this.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Create dividers
        this.adapter = new ListDivider(recyclerView.getContext(), null, layoutId);
        this.recyclerView.addItemDecoration(this.adapter);
        // Set this as the adapter
        recyclerView.setAdapter(this);
    }

    public ListAdapter(final List<?> items, final RecyclerView recyclerView) {
        // Initialize items
        this.items = items;
        this.recyclerView = recyclerView;
        // Listen to layout changes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this, recyclerView)
        );
        // Use a linear layout manager
        this.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Create dividers
        this.adapter = new ListDivider(recyclerView.getContext(), R.color.colorButtonDisabled);
        this.recyclerView.addItemDecoration(this.adapter);
        // Set this as the adapter
        recyclerView.setAdapter(this);
    }

    public ListAdapter(final List<?> items, final RecyclerView recyclerView, int color, boolean flag) {
        // Initialize items
        this.items = items;
        this.recyclerView = recyclerView;
        // Listen to layout changes.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutReadyListener(this, recyclerView)
        );
        // Use a linear layout manager
        this.recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Create dividers
        this.adapter = new ListDivider(recyclerView.getContext(), color, flag);
        this.recyclerView.addItemDecoration(this.adapter);
        // Set this as the adapter
        recyclerView.setAdapter(this);
    }


    // List item that listens to click events
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ItemViewHolder(View view) {
            super(view);
            // Bind this to click listener
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position can be stale if the list shrank after binding. The out-of-range
            // exception is swallowed, so such clicks are ignored. Without a listener, clicks are
            // ignored too.
            final int position = getAdapterPosition();
            if (listener != null) {
                try {
                    listener.onItemClick(items.get(position));
                } catch (IndexOutOfBoundsException oob) {
                    // The clicked position is no longer in the list.
                }
            }
        }
    }

    // Inform that list has been laid out.
    public void onLaidOut() {}

    // Change item width to parent width
    public View fillWidth(View view) {
        view.setLayoutParams(
        new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )// Fill width
                // Wrap content.
        );
        return view;
    }

    @Override
    public int getItemCount() {
        // Items must be non-null, or counting throws.
        return items.size();
    }

    // Drop the references to the recycler view and its dividers
    public void detach() {
        // The items list is kept; only the view and divider references are cleared.
        this.recyclerView = null;
        this.adapter = null;
    }

    // This listens to item click events
    public interface OnItemClickListener {
        void onItemClick(Object object);
    }
}
