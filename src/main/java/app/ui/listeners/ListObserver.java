/*
 * Keeps the left, top and right map padding from activity.padding and replaces only the bottom
 * with each offset. A null offset leaves the padding unchanged.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.ui.main.MainActivity;

/**
 * Keeps the map's bottom padding equal to the height that the home sheet covers.
 */
public final class ListObserver implements Observer<Integer> {

    public final MainActivity activity;

    public ListObserver(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Integer offset) {
        if (offset == null) return;
        final int[] padding = activity.padding;
        activity.setMapPadding(padding[0], padding[1], padding[2], offset);
    }
}
