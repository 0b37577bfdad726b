// Stand-in for CameraX's ImageOutputConfig under the short name CameraCaptureActivity uses: its option keys.
package x;

import android.util.Size;

import capture.OptionSet;

public interface r0_2 {
    OptionSet.Key<Integer> k = new OptionSet.Key<>("camerax.core.imageOutput.targetRotation");
    OptionSet.Key<Size> l = new OptionSet.Key<>("camerax.core.imageOutput.targetResolution");
    OptionSet.Key<Size> n = new OptionSet.Key<>("camerax.core.imageOutput.maxResolution");
}
