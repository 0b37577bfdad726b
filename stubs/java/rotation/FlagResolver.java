// Stand-in for CameraX's CameraOrientationUtil.surfaceRotationToDegrees.
package rotation;

public final class FlagResolver {
    public static int degreesOf(int surfaceRotation) {
        switch (surfaceRotation) {
            case 0:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
            default:
                // Throws IllegalStateException, where CameraX throws IllegalArgumentException.
                throw new IllegalStateException("Unsupported surface rotation: " + surfaceRotation);
        }
    }
}
