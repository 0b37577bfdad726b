// Stand-in for CameraX's ImageCaptureConfig under the short name CameraCaptureActivity uses: its capture-mode key.
package x;

import capture.OptionSet;

public interface o0_2 {
    OptionSet.Key<Integer> w = new OptionSet.Key<>("camerax.core.imageCapture.captureMode");
}
