/*
 * The value is ignored: any emission, null included, ends the refresh on the target list screen,
 * and kinds other than 0 do nothing.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import app.ui.screens.ListFragment;

/**
 * Observer picked by kind. Kind 0: a balance list's page answer arrived, so its refresh indicator
 * stops (the rows come through the list's own storage).
 */
public final class DocumentObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DocumentObserver(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(final Object value) {
        if (kind == 0) {
            ((ListFragment) target).stopRefresh();
        }
    }
}
