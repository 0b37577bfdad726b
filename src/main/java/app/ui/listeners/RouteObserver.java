/*
 * Routes LiveData changes to one of two screens, chosen by which constructor built the observer.
 * With a MainActivity, every change redraws the map, whatever its value. With a
 * CarDetailsFragment, the value must be a MenuItem, and only the overflow item reacts: it replaces
 * any open dialog with a two-option list whose taps go to CarOptionsClickListener. Exactly one of
 * activity and fragment is non-null, and onChanged branches on fragment alone.
 */
package app.ui.listeners;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.lifecycle.Observer;

import com.cybedex.driver2.R;
import com.cybedex.driver2.ui.main.MainActivity;

import settings.CarDetailsFragment;
import settings.CarOptionsClickListener;

/**
 * Redraws a MainActivity's map, markers and route on each app status change. Made with a car
 * screen (kind 2), it observes that screen's toolbar menu instead: the overflow item offers the
 * car's options.
 */
public final class RouteObserver implements Observer<Object> {

    public final MainActivity activity;
    public final CarDetailsFragment fragment;

    public RouteObserver(final MainActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RouteObserver(final CarDetailsFragment fragment, final int kind) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object status) {
        if (fragment == null) {
            activity.refreshMap();
            return;
        }
        // The cast assumes a fragment-built observer only watches LiveData carrying MenuItem
        // values, since any other type throws ClassCastException; a null passes the cast and is
        // handled on the next line.
        MenuItem item = (MenuItem) status;
        if (item == null || item.getItemId() != R.id.overflow_menu_item) {
            return;
        }
        String[] items = {fragment.getString(R.string.dialog_car_options_activate),
                fragment.getString(R.string.dialog_car_options_remove)};
        // The previous dialog is dismissed first so repeated taps don't stack dialogs; the field
        // then holds the new one.
        if (fragment.dialog != null) {
            fragment.dialog.dismiss();
        }
        // The listener gets the same items array the dialog shows, so a tapped index (0 activate,
        // 1 remove) maps back to its label.
        fragment.dialog = new AlertDialog.Builder(new ContextThemeWrapper(fragment.requireContext(), R.style.AlertDialogMaterialTheme))
                .setItems(items, new CarOptionsClickListener(items, fragment))
                .show();
    }
}
