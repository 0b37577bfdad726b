/*
 * Runs on the UI thread after a photo is saved and, depending on imageNoCrop, either launches the
 * cropper or finishes the activity directly. In both cases it loads the saved file's EXIF data
 * into activityHelper, which CropResultCallback copies onto the image at imageCapturePath when the
 * crop result arrives.
 */
package app.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.cybedex.common.ui.camera.CameraCaptureActivity;

import app.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public final class CropSetupRunnable implements Runnable {
    public final CaptureCallback callback;

    public CropSetupRunnable(CaptureCallback captureCallback) {
        this.callback = captureCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraCaptureActivity cameraCaptureActivity = this.callback.activity;
        String[] permissions = CameraCaptureActivity.CAMERA_PERMISSIONS;
        Objects.requireNonNull(cameraCaptureActivity);
        if (!cameraCaptureActivity.imageNoCrop) {
            Uri borrowedImage = Uri.fromFile(new File(cameraCaptureActivity.imageCapturePath));
            CropImageOptions imageCropOptions = new CropImageOptions();
            // The aspect ratio is locked to the requested width:height; for example, 400 by 300
            // fixes a 4:3 frame.
            imageCropOptions.aspectRatioX = cameraCaptureActivity.imageReqWidth;
            imageCropOptions.aspectRatioY = cameraCaptureActivity.imageReqHeight;
            imageCropOptions.fixAspectRatio = true;
            imageCropOptions.guidelines = CropImageView.Guidelines.ON;
            // Input and output share the same Uri, so the cropped image overwrites the captured
            // file.
            imageCropOptions.customOutputUri = borrowedImage;
            // Shape 1 gives an oval; any other value keeps the cropper's default shape.
            if (cameraCaptureActivity.imageReqShape == 1) {
                imageCropOptions.cropShape = CropImageView.CropShape.OVAL;
            }
            CropImageContractOptions cropIntent = new CropImageContractOptions(borrowedImage, imageCropOptions);
            cameraCaptureActivity.permissionLauncher.launch(cropIntent, null);
        }
        // The launch only starts the crop screen, so the EXIF data read here comes from the
        // uncropped file.
        try {
            cameraCaptureActivity.activityHelper = new ExifInterface(cameraCaptureActivity.imageCapturePath);
        } catch (IOException e) {
            e.toString();
            cameraCaptureActivity.activityHelper = null;
        }
        // Without cropping, EXIF is copied and the activity finishes with RESULT_OK here.
        if (cameraCaptureActivity.imageNoCrop) {
            if (!ImageUtils.copyExifTags(cameraCaptureActivity.activityHelper, cameraCaptureActivity.imageCapturePath)) {
                cameraCaptureActivity.activityHelper = null;
            }
            Intent intent = cameraCaptureActivity.getIntent();
            if (intent != null) {
                cameraCaptureActivity.setResult(Activity.RESULT_OK, intent);
            }
            cameraCaptureActivity.finish();
        }
    }
}
