/*
 * Connects the future to the activity. run writes the outcome into the activity's cameraProvider
 * field before asking it to choose a camera, so selectDefaultCamera always sees the result of this
 * call.
 */
package callback;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.cybedex.common.ui.camera.CameraCaptureActivity;

import java.util.concurrent.ExecutionException;

/**
 * Runs once the camera provider future has resolved: hands the provider to the activity, which
 * then selects and binds its camera. A failed future leaves the provider null, so no camera is
 * bound.
 */
public final class StartCameraCallback implements Runnable {
    public final CameraCaptureActivity activity;
    public final a0.b_2 providerFuture;

    public StartCameraCallback(CameraCaptureActivity activity, a0.b_2 providerFuture, int type) {
        this.activity = activity;
        this.providerFuture = providerFuture;
    }

    @Override
    public void run() {
        try {
            // get() waits if the result is not ready yet. The cast assumes the future yields a
            // ProcessCameraProvider.
            activity.cameraProvider = (ProcessCameraProvider) providerFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            activity.cameraProvider = null;
        }
        // Reached on both success and failure.
        activity.selectDefaultCamera();
    }
}
