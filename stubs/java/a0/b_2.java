// Stand-in for CameraX's ChainingListenableFuture under the short name CameraCaptureActivity uses;
// g is the future that the transform completes.
package a0;

import com.google.common.util.concurrent.ListenableFuture;

import futures.TransformingFuture;

public class b_2<I> extends TransformingFuture<I, Object> {
    public final b8.a_2<Object> g = output;

    public b_2(f_2 function, ListenableFuture<I> input) {
        super(function, input);
    }
}
