/*
 * Drives the app in Robolectric the way a driver would, starting from the launcher activity and
 * then clicking continue and typing into fields by view id. After each action the main looper is
 * idled, so posted work and fragment changes run before the test looks at the screen.
 */
package login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.cybedex.common.ui.base.BaseActivity;
import com.cybedex.common.view.EntryFieldView;
import com.cybedex.driver2.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The app from its launcher activity (BackendApp's server behind it), driven as a driver drives it:
 * the continue button and typing into the fields.
 */
final class AppRun {
    final BaseActivity activity;

    AppRun() {
        // The launcher activity is found by querying the package manager for MAIN/LAUNCHER in this
        // package and taking the first match.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
                .get(0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), launcher);
        Activity activity = open(intent);
        // An activity that finishes at once hands off to the next one it started; the loop follows
        // those hand-offs until one stays open, which must be a BaseActivity.
        while (activity.isFinishing()) {
            activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        this.activity = (BaseActivity) activity;
    }

    Fragment screen() {
        return activity.getCurrentFragment();
    }

    void next() {
        activity.findViewById(R.id.continue_button).performClick();
        idle();
    }

    void type(int field, String text) {
        ((EntryFieldView) activity.findViewById(field)).setText(text);
    }

    void typeCode(String code) {
        ((EditText) activity.findViewById(R.id.pin_entry)).setText(code);
        idle();
    }

    /**
     * Kept across calls: started() drains Robolectric's queue of started intents, so each intent
     * is read once and this list holds all of them.
     */
    private final List<String> names = new ArrayList<>();

    /** Class names of the activities the app started so far. */
    List<String> started() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component, such as implicit ones, are skipped.
            if (next.getComponent() != null) names.add(next.getComponent().getClassName());
        }
        return names;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            // setup runs the activity through create, start and resume before the looper is idled;
            // a class that cannot be loaded fails the test as an AssertionError.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
