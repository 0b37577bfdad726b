package app.ui.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ListFragment owner;

    public RefreshListener(final ListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the list from its first page.
        this.owner.onViewReady();
    }
}
