package app.camera;

import android.net.Uri;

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

    @Override
    public void onImageSaved(Uri savedUri) {
        // Crop, EXIF copy and finish run on the UI thread.
        activity.runOnUiThread(new CropSetupRunnable(this));
    }

    @Override
    public void onError(Exception error) {
        // Nothing was saved: the screen stays open for another try.
    }
}
