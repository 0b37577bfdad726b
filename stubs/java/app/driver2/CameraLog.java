// Stand-in for CameraX's Logger.
package app.driver2;

import android.util.Log;

public final class CameraLog {
    public static void debug(String tag, String message) {
        // Always logs, unlike CameraX's Logger, which first checks its minimum log level and
        // Log.isLoggable for the tag.
        Log.d(tag, message);
    }
}
