package app.bottomsheet;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;

import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.ui.main.StartupActivity;

import java.util.Objects;

/**
 * Handles long presses from the user, and changes the application from
 * the phone's overlay to the main activity.
 */
public class FloatingMenuGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final FloatingMenuView floatingMenu;

    public FloatingMenuGestureListener(FloatingMenuView floatingMenu) {
        super();
        this.floatingMenu = floatingMenu;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Marks the gesture so the following ACTION_UP in FloatingMenuView.onTouch is not also
        // treated as a tap. That handler clears the flag.
        floatingMenu.longPressed = true;
        floatingMenu.binding.baseButtonView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        Objects.requireNonNull(floatingMenu);

        // Starts the main activity in a new task from the overlay
        Intent intent = new Intent(MyleDriverApplication.instance, StartupActivity.class);
        // Required because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyleDriverApplication.instance.startActivity(intent);
    }
}
