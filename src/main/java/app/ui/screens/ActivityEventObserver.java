/*
 * Forwards an observed Event to the activity's dialog display only when its action code is 3;
 * events with any other action are ignored.
 */
package app.ui.screens;

import androidx.lifecycle.Observer;

import com.cybedex.common.model.Event;
import com.cybedex.common.ui.base.BaseActivity;

public class ActivityEventObserver implements Observer<Event> {

    public final BaseActivity activity;

    public ActivityEventObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Event event) {
        if (event.getAction() == 3) {
            activity.showDialogFromEvent(event);
        }
    }

}
