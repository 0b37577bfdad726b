// Stand-in for CameraX's CameraInfo under the short name the camera code uses: f() is hasFlashUnit().
package app.driver2;

public class p_2 {
    public final int lensFacing;
    public final boolean flashUnit;

    public p_2(int lensFacing, boolean flashUnit) {
        this.lensFacing = lensFacing;
        this.flashUnit = flashUnit;
    }

    public boolean f() {
        return flashUnit;
    }
}
