/*
 * Clears the list fragment's loading flag and stops its swipe refresh spinner when the layout
 * exists; the flag is cleared even without a layout, mirroring StartRefreshRunnable.
 */
package app.ui.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefreshRunnable implements Runnable {
        public final ListFragment owner;
        public StopRefreshRunnable(final ListFragment owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            this.owner.loading = false;
            SwipeRefreshLayout refreshLayout;
            if ((refreshLayout = this.owner.refreshLayout) != null) {
                refreshLayout.setRefreshing(false);
            }
        }
}
