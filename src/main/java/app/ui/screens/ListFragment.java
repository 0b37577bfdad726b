/*
 * Base for paged list screens. setAdapter wires the adapter, pull-to-refresh and an end-of-list
 * scroll listener, then calls onViewReady. onViewReady, onLoadMore and onItemClick are empty here.
 * showItems replaces the adapter's items, refreshes the list, stops the refresh spinner and shows
 * the empty view when no items are present. recyclerView and refreshLayout must be set before
 * setAdapter, which dereferences them; onDestroyView clears them.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.screens.ListAdapter;

import com.cybedex.common.view.NoItemsView;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment implements ListAdapter.OnItemClickListener {
    public static final int START_PAGE = 0;

    public RecyclerView recyclerView;
    public NoItemsView noItemsView;
    public SwipeRefreshLayout refreshLayout;
    public ListAdapter adapter;
    /**
     * Checked by the scroll listener: while true, reaching the end of the list does not request
     * another page.
     */
    public boolean loading;

    public void onViewReady() {
    }

    public void onLoadMore() {
    }

    public void onAdapterEvent(final Object event) {
    }

    /** The list's scroll listener, which asks for the next page at the end of the list. */
    public class Holder extends RecyclerView.OnScrollListener {
        public final ListFragment owner = ListFragment.this;
    }

    @Override
    public void onItemClick(final Object item) {
    }

    public void stopRefresh() {
        // Posted to the refresh layout instead of run directly, so it runs later on the UI thread,
        // after the current call returns.
        refreshLayout.post(new StopRefreshRunnable(this));
    }

    public void setAdapter(final ListAdapter listAdapter) {
        adapter = listAdapter;
        listAdapter.listener = this;
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        recyclerView.addOnScrollListener(new Holder() {

            // Loads the next page once the last item is completely visible while scrolling down.
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                final LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
                final int size = adapter != null ? adapter.getItemCount() : 0;
                // dy > 0 limits loading to downward scrolls. Example: with 20 items, the next page
                // is requested when position 19 becomes fully visible.
                if (!loading && dy > 0 && lm != null) {
                    final int lastVisible = lm.findLastCompletelyVisibleItemPosition();
                    if (lastVisible == size - 1) {
                        refreshLayout.post(new StartRefreshRunnable(this));
                        onLoadMore();
                    }
                }
            }

        });
        onViewReady();
    }

    @Override
    public void onDestroyView() {
        // stopRefresh runs before refreshLayout is cleared, because it dereferences that field.
        super.onDestroyView();
        if (refreshLayout != null) {
            stopRefresh();
        }
        noItemsView = null;
        refreshLayout = null;
        recyclerView = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void showItems(final List<?> items) {
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        adapter.items = new ArrayList<>(items);
        // The layout listener is registered before notifyDataSetChanged, so it is in place for the
        // layout pass that change triggers.
        adapter.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(adapter, adapter.recyclerView));
        adapter.notifyDataSetChanged();
        stopRefresh();
        final int size = items != null ? items.size() : 0;
        if (noItemsView != null) {
            if (size == 0) {
                noItemsView.setVisibility(View.VISIBLE);
            } else {
                noItemsView.setVisibility(View.GONE);
            }
        }
    }

}
