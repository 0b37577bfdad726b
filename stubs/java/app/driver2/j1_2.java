// Stand-in for CameraX's Preview under the short name CameraCaptureActivity uses: b_2 is its builder
// (a the options, e() build), D(...) is setSurfaceProvider.
package app.driver2;

import cameraconfig.CameraSettings;
import capture.MutableOptions;

public class j1_2 {
    public final CameraSettings settings;
    public SurfaceProvider surfaceProvider;

    public j1_2(CameraSettings settings) {
        this.settings = settings;
    }

    public void D(SurfaceProvider surfaceProvider) {
        // Only stores it; CameraX's Preview also requests a surface from it.
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static class b_2 {
        public final MutableOptions a = new MutableOptions();

        public j1_2 e() {
            return new j1_2(new CameraSettings(a));
        }
    }
}
