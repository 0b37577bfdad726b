package app.bottomsheet;

import android.view.View;

import com.cybedex.driver2.view.ToolbarView;

/**
 * Toggles the distance display on the toolbar and refreshes its values
 */
public class ToolbarClickListener implements View.OnClickListener {

    public final ToolbarView toolbar;

    public ToolbarClickListener(ToolbarView toolbarView) {
        this.toolbar = toolbarView;
    }

    @Override
    public void onClick(View view) {
        // Flipped before updateValues so the refresh uses the new display mode.
        toolbar.showRidesWithDistance = !toolbar.showRidesWithDistance;
        toolbar.updateValues();
    }
}
