/*
 * Starts a BackendServer on port 8080 before any activity and stops it in finally, even when an
 * activity fails to open. Activities are walked one at a time: each is built and the main looper
 * idled, and only a finishing one gives way to the next started intent. The last activity standing
 * is drawn at its laid-out size under native graphics mode.
 */
package com.cybedex.driver2.start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part only. Robolectric creates the Application from the manifest;
 * this opens the launcher activity as a phone's launcher would, follows the activities it opens,
 * prints the one on screen and saves a picture of it to target/start.png. The backend stand-in
 * runs on localhost. Run: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8080);
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The query is limited to the app's own package. get(0) throws if the manifest
            // declares no launcher activity there.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
            // Naming the class makes the intent explicit, because open reads its component.
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity activity = open(intent);
            Intent next;
            // Stops when the current activity stays or nothing else was started. For example,
            // StartupActivity finishes after starting LoginActivity; LoginActivity then opens and
            // stays, and the loop ends.
            while (activity.isFinishing() && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                activity = open(next);
            }
            System.out.println("On screen: " + activity.getClass().getName());
            View screen = activity.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this depends on setup() having laid
            // the window out.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Works only for explicit intents, which both the launcher step and the intents the app
        // starts here are.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling runs work posted during setup, including any finish and startActivity, before the
        // caller checks isFinishing.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }
}
