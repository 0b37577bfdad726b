// Stand-in for CameraX's Futures.asyncFunctionAdapter: runs a Function as an AsyncFunction.
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import androidx.arch.core.util.Function;

public class AsyncFunctionAdapter implements AsyncFunction<Object, Object> {
    public final Function<Object, Object> mapper;

    public AsyncFunctionAdapter(Function<Object, Object> mapper) {
        this.mapper = mapper;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(mapper.apply(input));
    }
}
