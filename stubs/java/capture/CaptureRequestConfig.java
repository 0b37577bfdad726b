// Stand-in for CameraX's CaptureConfig: one capture request for the camera device.
package capture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CaptureRequestConfig {
    public static final OptionSet.Key<Integer> OPTION_ROTATION = new OptionSet.Key<>("camerax.core.captureConfig.rotation");
    public static final OptionSet.Key<Integer> OPTION_JPEG_QUALITY = new OptionSet.Key<>("camerax.core.captureConfig.jpegQuality");

    public final int templateType;
    public final OptionSet implementationOptions;
    public final List<Object> surfaces;
    public final List<Object> callbacks;
    public final Map<String, Object> tags;

    CaptureRequestConfig(Builder builder) {
        templateType = builder.templateType;
        implementationOptions = new MutableOptions(builder.options);
        surfaces = new ArrayList<>(builder.surfaces);
        callbacks = new ArrayList<>(builder.callbacks);
        tags = new HashMap<>(builder.tagBundle.tagMap);
    }

    public static final class Builder {
        public int templateType = -1;
        public final List<Object> surfaces = new ArrayList<>();
        public final OptionSet options = new MutableOptions();
        public final TagBundle tagBundle = new TagBundle();
        final List<Object> callbacks = new ArrayList<>();

        /**
         * Each incoming key overwrites the old value whatever its priority, while CameraX's
         * builder merges the options by their priorities.
         */
        public void addImplementationOptions(OptionSet implementationOptions) {
            ((MutableOptions) options).insertAll(implementationOptions);
        }

        public void addCameraCallbacks(Collection<?> cameraCallbacks) {
            callbacks.addAll(cameraCallbacks);
        }

        public void addCaptureCallback(Object captureCallback) {
            callbacks.add(captureCallback);
        }

        public CaptureRequestConfig build() {
            return new CaptureRequestConfig(this);
        }
    }

    public static final class TagBundle {
        public final Map<String, Object> tagMap = new HashMap<>();
    }
}
