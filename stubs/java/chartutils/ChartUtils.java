// Stand-in for MPAndroidChart's Utils, under the name the app uses.
package chartutils;

import android.content.res.Resources;

public final class ChartUtils {
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
