// Stand-in for CameraX's Camera under the short name the camera code uses: one camera of the
// stand-in device. a() is getCameraInfo().
package app.driver2;

import java.util.List;

import capture.CaptureRequestConfig;
import cameraconfig.CaptureBinding;
import com.google.common.util.concurrent.ListenableFuture;
import futures.CompletedFutures;

public class j_2 implements CaptureBinding {
    public final p_2 info;

    public j_2(p_2 info) {
        this.info = info;
    }

    public p_2 a() {
        return info;
    }

    @Override
    public Object getConfig() {
        return info;
    }

    /** The stand-in device takes pictures through CameraController.takePicture, not through requests. */
    public ListenableFuture<List<Object>> submitCaptureRequests(List<CaptureRequestConfig> requests, int captureMode, int flashType) {
        return new CompletedFutures.FailedFuture<>(new UnsupportedOperationException("The stand-in camera takes no capture requests"));
    }
}
