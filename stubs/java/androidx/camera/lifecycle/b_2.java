// Stand-in for the step of ProcessCameraProvider's initialization that initializes CameraX.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import app.driver2.CameraRuntime;

public final class b_2 implements AsyncFunction<Object, Void> {
    public final CameraRuntime cameraRuntime;

    public b_2(CameraRuntime cameraRuntime) {
        this.cameraRuntime = cameraRuntime;
    }

    @Override
    public ListenableFuture<Void> apply(Object shutdownResult) {
        return cameraRuntime.initialize();
    }
}
