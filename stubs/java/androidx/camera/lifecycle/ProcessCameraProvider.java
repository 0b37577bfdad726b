// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle), with the field names
// the camera code uses: g the process-wide provider, a its lock, b the initialization future, c the
// shutdown future, e the initialized CameraX. It binds use cases to one of the stand-in device's cameras.
package androidx.camera.lifecycle;

import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import app.driver2.CameraRuntime;
import app.driver2.j1_2;
import app.driver2.j_2;
import app.driver2.o0_2;
import app.driver2.r_2;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider g = new ProcessCameraProvider();

    public final Object a = new Object();
    public b8.a_2 b;
    public ListenableFuture<Void> c = Futures.immediateFuture(null);
    public CameraRuntime e;
    public final List<o0_2> bound = new ArrayList<>();

    public void unbindAll() {
        for (o0_2 imageCapture : bound) {
            imageCapture.camera = null;
        }
        bound.clear();
    }

    /** Binds to the first camera that the selector picks; throws IllegalArgumentException when there is none. */
    public j_2 bindToLifecycle(LifecycleOwner owner, r_2 selector, j1_2 preview, o0_2 imageCapture) {
        // The owner and preview are ignored here, unlike CameraX, which ties the use cases to the
        // owner's lifecycle and binds the preview too.
        j_2 camera = selector.d(e.a.a()).iterator().next();
        imageCapture.camera = camera;
        bound.add(imageCapture);
        return camera;
    }
}
