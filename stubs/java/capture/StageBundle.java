// Stand-in for CameraX's CaptureBundle: the stages one picture is taken in.
package capture;

public interface StageBundle {
}
