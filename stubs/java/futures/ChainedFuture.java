// Stand-in for CameraX's FutureChain: a future over a delegate that can be chained.
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;


public class ChainedFuture<V> implements ListenableFuture<V> {
    public final ListenableFuture<V> delegate;

    public ChainedFuture(ListenableFuture<V> delegate) {
        this.delegate = delegate;
    }

    public static <V> ChainedFuture<V> from(ListenableFuture<V> future) {
        return future instanceof ChainedFuture ? (ChainedFuture<V>) future : new ChainedFuture<>(future);
    }

    /** Runs the function on this future's value, on the executor, once this future is done. */
    public <T> ChainedFuture<T> transformAsync(AsyncFunction<? super V, T> function, Executor executor) {
        // Cancelling the returned future reaches neither this future nor the function's future,
        // unlike Guava's and CameraX's transformAsync, which pass the cancellation on to the
        // input.
        TransformingFuture<V, T> output = new TransformingFuture<>(function, this);
        addListener(output, executor);
        return output;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
