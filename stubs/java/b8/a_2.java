// Stand-in for ListenableFuture under the short name CameraCaptureActivity uses: b(...) is addListener.
package b8;

import java.util.concurrent.Executor;

import concurrent.ListenableResult;

public interface a_2<V> extends ListenableResult<V> {
    default void b(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
