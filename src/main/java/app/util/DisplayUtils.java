/*
 * Converts dp values to pixels and reads the default display's height. The height is kept in a
 * static field, so the window manager is queried only until a height has been stored.
 */
package app.util;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class DisplayUtils {

    public static int cachedHeight;

    public static int cachedWidth;

    /**
     * The int cast drops the fraction: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(Context context, int i2) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i2, context.getResources().getDisplayMetrics());
    }

    public static int getScreenHeight(Context context) {
        // Zero means not read yet; without a window manager nothing is stored and 0 is returned.
        if (cachedHeight == 0) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                cachedHeight = point.y;
            }

        }
        return cachedHeight;
    }
}
