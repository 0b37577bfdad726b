// Stand-in for the callback that ends ProcessCameraProvider's initialization: it keeps the CameraX
// and completes the provider's future.
package androidx.camera.lifecycle;

import com.google.common.util.concurrent.FutureCallback;

import app.driver2.CameraRuntime;
import futureadapter.CallbackFutures;

public final class c_2 implements FutureCallback<Object> {
    public final ProcessCameraProvider provider;
    public final CallbackFutures.Completer completer;
    public final CameraRuntime cameraRuntime;

    public c_2(ProcessCameraProvider provider, CallbackFutures.Completer completer, CameraRuntime cameraRuntime) {
        this.provider = provider;
        this.completer = completer;
        this.cameraRuntime = cameraRuntime;
    }

    @Override
    public void onSuccess(Object result) {
        provider.e = cameraRuntime;
        completer.set(null);
    }

    @Override
    public void onFailure(Throwable failure) {
        completer.setException(failure);
    }
}
