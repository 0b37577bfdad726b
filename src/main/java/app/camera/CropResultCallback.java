package app.camera;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.canhub.cropper.CropImageView;
import com.cybedex.common.ui.camera.CameraCaptureActivity;

import app.util.ImageUtils;

/**
 * Handles the crop screen's result for CameraCaptureActivity.
 */
public class CropResultCallback implements ActivityResultCallback {
    public final CameraCaptureActivity activity;

    public CropResultCallback(CameraCaptureActivity cameraCaptureActivity) {
        this.activity = cameraCaptureActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Only proceeds when the crop has no error. Otherwise the activity stays open and the helper
        // is kept.
        if (((CropImageView.CropResult) obj).getError() == null) {
            String imageCapturePath = this.activity.imageCapturePath;
            // If the EXIF copy fails, the helper is dropped.
            if (!ImageUtils.copyExifTags(this.activity.activityHelper, imageCapturePath)) {
                this.activity.activityHelper = null;
            }
            Intent intent = this.activity.getIntent();
            if (intent != null) {
                // RESULT_OK is set only when an intent exists, but the activity finishes
                // either way.
                this.activity.setResult(Activity.RESULT_OK, intent);
            }
            this.activity.finish();
            this.activity.activityHelper = null;
        }
    }
}
