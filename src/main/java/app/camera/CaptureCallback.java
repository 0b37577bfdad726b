package app.camera;

import com.cybedex.common.ui.camera.CameraCaptureActivity;

import app.driver2.CameraController;

/**
 * Keeps the activity so CropSetupRunnable can reach it.
 */
public class CaptureCallback implements CameraController.Callback {
    public final CameraCaptureActivity activity;

    public CaptureCallback(CameraCaptureActivity activity) {
        this.activity = activity;
    }
}
