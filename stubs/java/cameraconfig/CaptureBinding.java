// Stand-in for CameraX's CameraInternal as a use case sees it: the camera it is bound to.
package cameraconfig;

public interface CaptureBinding {
    Object getConfig();
}
