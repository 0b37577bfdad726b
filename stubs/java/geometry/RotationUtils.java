// Stand-in for CameraX's ImageUtil.getRotatedAspectRatio.
package geometry;

import android.util.Rational;

public final class RotationUtils {
    public static Rational rotate(int degrees, Rational aspectRatio) {
        if (degrees == 90 || degrees == 270) {
            return new Rational(aspectRatio.getDenominator(), aspectRatio.getNumerator());
        }
        return new Rational(aspectRatio.getNumerator(), aspectRatio.getDenominator());
    }
}
