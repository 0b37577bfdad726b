/*
 * Holds the capture screen's preview and its three buttons: camera switch, flash and shutter. It
 * only stores views handed to its constructor; nothing here finds or inflates them.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the camera capture screen (activity_camera_capture).
 */
public final class CameraCaptureBinding {

  /**
   * A CameraX PreviewView, the surface that a camera Preview use case draws its frames into.
   */
  public final PreviewView camera;
  public final ImageButton cameraToggle;
  public final ImageButton flashToggle;
  public final ImageButton takePicture;

  public CameraCaptureBinding(ConstraintLayout rootView, FrameLayout bottomControls, PreviewView camera,
      ImageButton cameraToggle, ConstraintLayout container, ImageButton flashToggle, ImageButton takePicture) {
    // rootView, bottomControls and container (the root again) are not stored.
    this.camera = camera;
    this.cameraToggle = cameraToggle;
    this.flashToggle = flashToggle;
    this.takePicture = takePicture;
  }
}
