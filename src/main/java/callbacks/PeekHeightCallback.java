/*
 * Turns each new peek height into a MapLayoutUpdater posted on the sheet view, so the layout work
 * runs later from that view's message queue.
 */
package callbacks;

import app.driver.HomeFragment;
import app.driver.MapLayoutUpdater;
import app.ui.views.BottomSheetListView;

/**
 * Hears the home sheet's new peek height and lays the map padding and the home buttons out above
 * it.
 */
public final class PeekHeightCallback implements BottomSheetListView.PeekHeightCallback {
    public final HomeFragment fragment;

    public PeekHeightCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPeekHeightChanged(int height) {
        // Without a binding there is no sheet to post to, so the height is dropped.
        if (fragment.binding != null) {
            fragment.binding.bottomSheet.post(new MapLayoutUpdater(fragment, height));
        }
    }
}
