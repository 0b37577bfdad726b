// Stand-in for CameraX's CaptureStage: one capture of a bundle.
package capture;

public interface Stage {
    CaptureRequestConfig getConfig();

    int getId();
}
