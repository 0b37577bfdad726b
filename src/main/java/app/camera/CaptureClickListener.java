/*
 * Takes a photo when the capture button is clicked, first bringing the camera controller's target
 * rotation in line with the activity's device orientation. Rotation settings are read with -1 as
 * the default for unset. When the rotation differs, the pending settings are edited, the current
 * settings are rebuilt and the stored matrix is rotated. The picture is then written to
 * imageCapturePath, and CaptureCallback handles the result on cameraExecutor.
 */
package app.camera;

import android.util.Size;
import android.view.View;

import com.cybedex.common.ui.camera.CameraCaptureActivity;

import java.io.File;

import app.driver2.CameraController;
import cameraconfig.CameraSettings;
import cameraconfig.CaptureBinding;
import cameraconfig.ConfigOwner;
import geometry.RotationUtils;
import rotation.FlagResolver;

public final class CaptureClickListener implements View.OnClickListener {
    public final CameraCaptureActivity activity;

    public CaptureClickListener(CameraCaptureActivity cameraCaptureActivity) {
        this.activity = cameraCaptureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraCaptureActivity cameraCaptureActivity = this.activity;
        int rotation = cameraCaptureActivity.deviceOrientation;
        CameraController camUseCase = cameraCaptureActivity.imageCapture;
        int oldRotation = camUseCase.getDisplayRotation();
        int currentRotation = ((CameraSettings) camUseCase.currentSettings).getRotation(-1);
        boolean rotationChanged;
        // The edit is skipped only when the current settings already hold this exact rotation; an
        // unset (-1) current rotation always takes the edit path.
        if (currentRotation != -1 && currentRotation == rotation) {
            rotationChanged = false;
        } else {
            ConfigOwner.Builder builder = camUseCase.openEditor(camUseCase.pendingSettings);
            CameraController.ConfigHolder configHolder = (CameraController.ConfigHolder) builder;
            // This build is taken before any edits, so pendingRotation and the resolution read
            // below come from the pending values as they were before this click.
            CameraSettings settings = (CameraSettings) configHolder.build();
            int pendingRotation = settings.getRotation(-1);
            if (pendingRotation == -1 || pendingRotation != rotation) {
                ((CameraSettings.Builder) builder).setRotation(rotation);
            }
            if (pendingRotation != -1 && rotation != -1 && pendingRotation != rotation) {
                // Example: a pending rotation of 0 degrees and a new one of 90 gives |90-0| % 180
                // = 90, so 1920x1080 becomes 1080x1920. A change between 0 and 180 gives 0 and
                // keeps the size.
                int pendingDegrees = FlagResolver.degreesOf(pendingRotation);
                // A quarter turn swaps width and height of the target resolution.
                if (Math.abs(FlagResolver.degreesOf(rotation) - pendingDegrees) % 180 == 90) {
                    Size resolution = settings.getResolution(null);
                    if (resolution != null) {
                        ((CameraSettings.Builder) builder).setResolution(new Size(resolution.getHeight(), resolution.getWidth()));
                    }
                }
            }
            camUseCase.pendingSettings = configHolder.build();
            CaptureBinding captureBinding = camUseCase.getBinding();
            // Without a binding the pending settings are used as they are. With a binding, the
            // current settings are rebuilt from the binding's config, targetSize and
            // targetRotation.
            if (captureBinding == null) {
                camUseCase.currentSettings = camUseCase.pendingSettings;
            } else {
                camUseCase.currentSettings = camUseCase.createSettings(captureBinding.getConfig(), camUseCase.targetSize, camUseCase.targetRotation);
            }
            rotationChanged = true;
        }
        if (rotationChanged && camUseCase.matrix != null) {
            int oldDegrees = FlagResolver.degreesOf(oldRotation);
            // The matrix turns by the absolute difference from the display rotation read before
            // the edit; going from 270 to 0 degrees, for example, rotates it by 270.
            camUseCase.matrix = RotationUtils.rotate(Math.abs(FlagResolver.degreesOf(rotation) - oldDegrees), camUseCase.matrix);
        }
        File file = new File(cameraCaptureActivity.imageCapturePath);
        CameraController.PhotoOptions photoOptions = new CameraController.PhotoOptions(file, null, null, null, null, null);
        cameraCaptureActivity.imageCapture.takePicture(photoOptions, cameraCaptureActivity.cameraExecutor, new CaptureCallback(cameraCaptureActivity));
    }
}
