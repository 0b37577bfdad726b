// Stand-in for CameraX's ImageCaptureConfig / ImageOutputConfig: a use case's settings.
package cameraconfig;

import android.util.Size;

import capture.MutableOptions;
import capture.OptionSet;
import x.r0_2;

public class CameraSettings {
    public final OptionSet options;

    public CameraSettings(OptionSet options) {
        // Copies the options, while CameraX's config keeps the bundle it is given.
        this.options = new MutableOptions(options);
    }

    public int getRotation(int fallback) {
        return options.retrieve(r0_2.k, fallback);
    }

    public Size getResolution(Size fallback) {
        return options.retrieve(r0_2.l, fallback);
    }

    public interface Builder {
        void setRotation(int rotation);

        void setResolution(Size resolution);
    }
}
