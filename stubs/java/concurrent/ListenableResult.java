// Stand-in for CameraX's use of Guava's ListenableFuture (the camera is a device this host lacks):
// the name the camera code uses for a future that takes listeners.
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult<V> extends ListenableFuture<V> {
}
