package app.bottomsheet;

import android.view.View;

/**
 * Default {@code onClick()} listener. It changes the expansion flag
 * and reflect the operation. See {@link FloatingMenuView#setExpanded(boolean)}
 *
 * @see FloatingMenuView#setExpanded(boolean)
 */
public class FloatingMenuClickListener implements View.OnClickListener {

    public final FloatingMenuView floatingMenu;

    public FloatingMenuClickListener(FloatingMenuView floatingMenu) {
        this.floatingMenu = floatingMenu;
    }

    @Override
    public void onClick(View v) {
        // The field is flipped first because the posted position update reads expanded when it
        // runs. Applying it before the flip would size and place the button for the old state.
        floatingMenu.expanded = !floatingMenu.expanded;
        FloatingMenuView.applyExpanded(floatingMenu, floatingMenu.expanded);
    }
}
