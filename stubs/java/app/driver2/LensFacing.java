// Stand-in for CameraX's CameraSelector.DEFAULT_BACK_CAMERA and DEFAULT_FRONT_CAMERA.
package app.driver2;

public final class LensFacing {
    public static final r_2 BACK = r_2.c;
    public static final r_2 FRONT = r_2.b;
}
