// Stand-in for CameraX's CameraSelector under the short name the camera code uses: b selects the
// front camera, c the back camera; d(cameras) keeps the cameras it selects.
package app.driver2;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class r_2 {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;
    public static final r_2 b = new r_2(LENS_FACING_FRONT);
    public static final r_2 c = new r_2(LENS_FACING_BACK);

    public final int lensFacing;

    public r_2(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Set<j_2> d(Collection<j_2> cameras) {
        Set<j_2> selected = new LinkedHashSet<>();
        for (j_2 camera : cameras) {
            if (camera.a().lensFacing == lensFacing) {
                selected.add(camera);
            }
        }
        if (selected.isEmpty()) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        return selected;
    }
}
