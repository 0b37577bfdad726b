// Stand-in for CameraX's ImageCapture internals (the camera is a device this host lacks): the state
// that ImageCapture's capture task (CameraTask type 0) reads. camera is the camera it is bound to.
package app.driver2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import capture.CaptureRequestConfig;
import capture.StageBundle;

public class ImageCaptureUseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final Defaults DEFAULTS = new Defaults();

    public final CaptureEvents captureEvents = new CaptureEvents();
    public final AtomicReference<Integer> lockedMode = new AtomicReference<>();
    public ProcessingReader processingReader;
    public Object captureProcessor;
    public int maxCaptureStages = 1;
    public CaptureRequestConfig captureConfig = new CaptureRequestConfig.Builder().build();
    public final SessionSettings sessionSettings = new SessionSettings();
    public Object deferredSurface;
    public Object captureCallback;
    public int captureMode;
    public int flashType;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public j_2 camera;
    int flashMode = FLASH_MODE_OFF;

    /** The flash mode. */
    public int getMode() {
        return flashMode;
    }

    /** The stand-in has no capture bundle of its own, so the default one is used. */
    public StageBundle resolveCaptureBundle(StageBundle defaultBundle) {
        return defaultBundle;
    }

    public j_2 getCaptureControl() {
        return camera;
    }

    public static final class Defaults {
    }

    public static final class CaptureSettings {
        public int rotation;
        public int jpegQuality;
    }

    public static final class SessionSettings {
        public final List<Object> cameraCallbacks = new ArrayList<>();
    }

    public static final class CaptureEvents {
        public final Map<CompleterListener, Executor> listeners = new LinkedHashMap<>();

        public void register(CompleterListener listener, Executor executor) {
            listeners.put(listener, executor);
        }
    }

    public static final class PictureTask {
        public interface Listener {
        }
    }
}
