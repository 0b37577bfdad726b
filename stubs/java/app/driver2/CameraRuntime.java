// Stand-in for CameraX's CameraX object (the camera is a device this host lacks). Initializing finds
// the stand-in device's cameras: a back camera with a flash unit and a front camera without one.
// a is its camera repository, whose a() gives the cameras, as the camera code names them.
package app.driver2;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;
import java.util.Set;

public class CameraRuntime {
    public final Context context;
    public final CameraRepository a = new CameraRepository();

    public CameraRuntime(Context context, Object configProvider) {
        // configProvider is ignored, while CameraX reads its camera factory and other setup from
        // it.
        this.context = context;
    }

    public ListenableFuture<Void> initialize() {
        a.cameras.clear();
        a.cameras.add(new j_2(new p_2(r_2.LENS_FACING_BACK, true)));
        a.cameras.add(new j_2(new p_2(r_2.LENS_FACING_FRONT, false)));
        return Futures.immediateFuture(null);
    }

    public static final class CameraRepository {
        final Set<j_2> cameras = new LinkedHashSet<>();

        public Set<j_2> a() {
            return cameras;
        }
    }
}
