// Stand-in for CameraX's DeviceQuirks: the quirks of the device. The stand-in camera has none.
package quirks;

public final class QuirkRegistry {
    public static <T> T get(Class<T> type) {
        return null;
    }
}
