/*
 * Keeps the main activity in a public final field, set once at construction, so toolbar clicks can
 * act on that activity.
 */
package callbacks;

import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.ToolbarView;

/**
 * The main toolbar's button listener: its buttons open their sheets over this activity.
 */
public class MainToolbarButtonListener implements ToolbarView.OnToolbarButtonClickListener {
    public final MainActivity activity;

    public MainToolbarButtonListener(MainActivity activity) {
        this.activity = activity;
    }
}
