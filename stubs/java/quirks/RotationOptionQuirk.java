// Stand-in for CameraX's device quirk that leaves the rotation option out of capture requests.
package quirks;

public interface RotationOptionQuirk {
}
