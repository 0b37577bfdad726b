// Stand-in for CameraX's ImageCapture under the short name CameraCaptureActivity uses: F() is
// getFlashMode(), f_2 its builder (a the options, e() build).
package app.driver2;

import cameraconfig.CameraSettings;

public class o0_2 extends CameraController {
    public o0_2(CameraSettings settings) {
        super(settings);
    }

    public int F() {
        return getFlashMode();
    }

    public static class f_2 extends CameraController.ConfigHolder {
        public o0_2 e() {
            return new o0_2(build());
        }
    }
}
