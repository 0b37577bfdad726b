// Stand-in for MPAndroidChart's Easing, under the name the app uses.
package chartanimation;

import android.animation.TimeInterpolator;

public final class EasingCurves {
    public interface EasingCurve extends TimeInterpolator {
    }

    public static final EasingCurve defaultCurve = input -> input;
}
