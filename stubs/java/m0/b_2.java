// Stand-in for CallbackToFutureAdapter.getFuture under the short name CameraCaptureActivity uses.
package m0;

import futureadapter.CallbackFutures;

public final class b_2 {
    public static b8.a_2<Object> a(CallbackFutures.Resolver resolver) {
        return CallbackFutures.getFuture(resolver);
    }
}
