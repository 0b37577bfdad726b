/*
 * Marks the list fragment reached through the holder as loading and starts its swipe refresh
 * spinner if the layout exists; the flag is set even without a layout.
 */
package app.ui.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StartRefreshRunnable implements Runnable {
        public final ListFragment.Holder holder;
        public StartRefreshRunnable(final ListFragment.Holder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            this.holder.owner.loading = true;
            SwipeRefreshLayout refreshLayout;
            if ((refreshLayout = this.holder.owner.refreshLayout) != null) {
                refreshLayout.setRefreshing(true);
            }
        }
    }
