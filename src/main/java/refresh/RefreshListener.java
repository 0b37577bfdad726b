/*
 * Connects a SwipeRefreshLayout pull to a reload of the rides list.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rides.RidesListFragment;

/**
 * A pull on a rides list asks the list to load again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RidesListFragment owner;

    public RefreshListener(RidesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The reload goes through the fragment's onNoItems.
        owner.onNoItems();
    }
}
