// Stand-in for CameraX's ImmediateFuture: futures that are done when made.
package futures;

import futureadapter.CompleterFuture;

public final class CompletedFutures {

    public static class FailedFuture<V> extends CompleterFuture<V> {
        public FailedFuture(Throwable failure) {
            setException(failure);
        }
    }
}
