// Stand-in for CameraX's CameraXExecutors: the direct and the main-thread executors.
package executors;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {

    public static Executor direct() {
        return MoreExecutors.directExecutor();
    }

    public static Executor main() {
        // This makes a new executor on each call, while CameraX keeps one.
        return new Handler(Looper.getMainLooper())::post;
    }
}
