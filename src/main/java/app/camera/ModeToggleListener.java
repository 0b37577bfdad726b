/*
 * Switches between the front and back camera on click, updating the activity's lens selector and
 * index together before rebinding the camera use cases.
 */
package app.camera;

import android.view.View;

import com.cybedex.common.ui.camera.CameraCaptureActivity;

import app.driver2.LensFacing;

public final class ModeToggleListener implements View.OnClickListener {
    public final CameraCaptureActivity activity;

    public ModeToggleListener(CameraCaptureActivity cameraCaptureActivity) {
        this.activity = cameraCaptureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraCaptureActivity cameraCaptureActivity = this.activity;
        int cameraIndex = cameraCaptureActivity.cameraIndex;
        // Index 1 (back) goes to FRONT/0 and index 0 (front) goes to BACK/1. Any other index keeps
        // the selector but still rebinds.
        if (cameraIndex == 1) {
            cameraCaptureActivity.cameraSelector = LensFacing.FRONT;
            cameraCaptureActivity.cameraIndex = 0;
        } else if (cameraIndex == 0) {
            cameraCaptureActivity.cameraSelector = LensFacing.BACK;
            cameraCaptureActivity.cameraIndex = 1;
        }
        // The use cases are unbound before binding again so the new selector takes effect; an
        // unknown index rebinds with the old selector.
        cameraCaptureActivity.unbindUseCases();
        cameraCaptureActivity.bindUseCases();
    }
}
