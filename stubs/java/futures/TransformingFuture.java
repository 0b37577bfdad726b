// Stand-in for CameraX's ChainingListenableFuture: run as the input's listener, it applies the
// function to the input's value and completes with the function's future.
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;

import futureadapter.CompleterFuture;

public class TransformingFuture<I, O> extends ChainedFuture<O> implements Runnable {
    public final CompleterFuture<O> output;
    public final AsyncFunction<? super I, ? extends O> function;
    public final ListenableFuture<? extends I> input;

    public TransformingFuture(AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> input) {
        this(new CompleterFuture<>(), function, input);
    }

    private TransformingFuture(CompleterFuture<O> output, AsyncFunction<? super I, ? extends O> function, ListenableFuture<? extends I> input) {
        super(output);
        this.output = output;
        this.function = function;
        this.input = input;
    }

    @Override
    public void run() {
        try {
            ListenableFuture<? extends O> result = function.apply(Futures.getDone(input));
            result.addListener(() -> {
                try {
                    output.set(Futures.getDone(result));
                } catch (ExecutionException e) {
                    output.setException(e.getCause());
                } catch (RuntimeException e) {
                    output.setException(e);
                }
            }, MoreExecutors.directExecutor());
        } catch (ExecutionException e) {
            output.setException(e.getCause());
        } catch (Exception e) {
            // A cancelled input arrives here as a CancellationException, so the output fails
            // instead of being cancelled as in Guava and CameraX; an Error from the function is
            // not caught.
            output.setException(e);
        }
    }
}
