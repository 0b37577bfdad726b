// Stand-in for ListenableFuture under the short name CameraCaptureActivity uses: b(...) is addListener.
package b8;

import java.util.concurrent.Executor;

import com.google.common.util.concurrent.ListenableFuture;

public interface a_2<V> extends ListenableFuture<V> {
    default void b(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
