/*
 * LiveData observer whose kind fixes owner and value: 0 applies an ActivityToolbar state to the
 * activity's title, menu flags, toolbar and divider visibility and up arrow, 1 converts a Stop
 * into a pending ride for the details sheet, and any other kind opens the add bank screen when the
 * add menu item is tapped. Casts are unchecked, so kind and owner must be paired correctly.
 */
package app.ui.screens;

import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;

import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.ui.base.BaseComponentActivity;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Stop;

import settings.PaymentMethodsFragment;
import app.signature.RideDetailsSheet;

// Observes toolbar, stop and menu item changes.
public class ToolbarStopMenuObserver implements Observer {
    public final Object owner;
    public final int kind;

    public ToolbarStopMenuObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object value) {
        switch(kind) {
        case 0: {
            BaseComponentActivity activity = (BaseComponentActivity) this.owner;
            ActivityToolbar toolbar = (ActivityToolbar) value;
            String title = toolbar.getTitle();
            activity.binding.toolbarTitle.setText(title);
            // invalidateOptionsMenu only schedules a menu rebuild, so calling it after each flag
            // still leads to a menu that reflects all three flags.
            activity.addMenuEnabled = toolbar.getAddIconVisibility();
            activity.invalidateOptionsMenu();
            activity.overflowMenuEnabled = toolbar.getOverflowMenuVisibility();
            activity.invalidateOptionsMenu();
            activity.saveMenuEnabled = toolbar.getSaveMenuVisibility();
            activity.invalidateOptionsMenu();
            activity.binding.toolbar.setVisibility(toolbar.getToolBarVisibility() ? View.VISIBLE : View.GONE);
            activity.binding.toolbarDivider.setVisibility(toolbar.getToolbarDividerVisibility() ? View.VISIBLE : View.GONE);
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(toolbar.getHomeArrowVisibility());
            }
            return;
        }
        case 1: {
            RideDetailsSheet sheet = (RideDetailsSheet) this.owner;
            Stop stop = (Stop) value;
            sheet.bindRide(PendingRide.fromStop(stop));
            return;
        }
        default: {
            PaymentMethodsFragment fragment = (PaymentMethodsFragment) this.owner;
            MenuItem item = (MenuItem) value;
            // A null item or any other item id is ignored.
            if (item != null && item.getItemId() == R.id.add_menu_item) {
                fragment.navigateToAddBank();
            }
            return;
        }
        }
    }
}
