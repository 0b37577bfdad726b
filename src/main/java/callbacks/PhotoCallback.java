package callbacks;

import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.ToolbarView;

/**
 * The main toolbar's button listener: its buttons open their sheets over this activity.
 */
public class PhotoCallback implements ToolbarView.OnToolbarButtonClickListener {
    public final MainActivity activity;

    public PhotoCallback(MainActivity activity) {
        this.activity = activity;
    }
}
