/*
 * Narrows the list's bind call to BaseViewHolder so each balance adapter works with typed holders,
 * and gives those holders a collapsed flag.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.screens.ListAdapter;

import java.util.List;

/**
 * Base of the balance screens' row adapters: rows are bound through their own holders, and a tap
 * on a row reports its item to the list's listener.
 */
public abstract class BaseBalanceAdapter extends ListAdapter {

    public BaseBalanceAdapter(final List<?> items, final RecyclerView recyclerView) {
        super(items, recyclerView);
    }

    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every holder a subclass creates must be a BaseViewHolder, or this cast throws
        // ClassCastException.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    public class BaseViewHolder extends ItemViewHolder {
        public boolean isCollapsed;

        public BaseViewHolder(final View view) {
            super(view);
        }
    }
}
