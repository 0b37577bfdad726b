// Stand-in for CameraX's Futures.asyncFunctionAdapter: runs a Mapper as an AsyncFunction.
package futures;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import mapping.Mapper;

public class AsyncFunctionAdapter implements AsyncFunction<Object, Object> {
    public final Mapper mapper;

    public AsyncFunctionAdapter(Mapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public ListenableFuture<Object> apply(Object input) {
        return Futures.immediateFuture(mapper.map(input));
    }
}
