/*
 * Runs after a rides list load ends and stops the fragment's pull-to-refresh spinner.
 */
package tasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rides.RidesListFragment;

/**
 * Posted after a rides list load ends: stops the list's refresh spinner, if the list still has
 * its views.
 */
public final class UiTask implements Runnable {
    public final RidesListFragment owner;
    public final int kind;

    public UiTask(RidesListFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        SwipeRefreshLayout refreshLayout = owner.swipeRefreshLayout;
        // A null layout is skipped, so a run after the fragment's views are gone does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
