/* Part of the fraud-check SDK stand-in (the SDK copy in unnamed/ lacks it): key spelling and the event executor. */
package unnamed;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CollectionUtils {
    private CollectionUtils() {}

    /** Lower case, with runs of anything but letters and digits as one underscore. */
    public static String normalizeKey(String key) {
        return key.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
    }

    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }
}
