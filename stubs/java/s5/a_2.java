// Stand-in for CameraXExecutors.directExecutor under the short name CameraCaptureActivity uses.
package s5;

import java.util.concurrent.Executor;

import executors.ExecutorProvider;

public final class a_2 {
    public static Executor l() {
        return ExecutorProvider.direct();
    }
}
