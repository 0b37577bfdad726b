/*
 * One-shot layout listener: on the first global layout pass it tells the ListAdapter the list is
 * laid out, then unregisters so later passes skip onLaidOut.
 */
package app.ui.screens;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ListAdapter owner;
    public final RecyclerView view;

    public LayoutReadyListener(ListAdapter owner, RecyclerView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.onLaidOut();
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
