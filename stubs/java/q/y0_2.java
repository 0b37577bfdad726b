// Stand-in for the function CameraX's ProcessCameraProvider.getInstance maps the initialized CameraX
// with: it gives the process-wide provider.
package q;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import androidx.arch.core.util.Function;

public final class y0_2 implements Function<Object, Object> {
    public final Context context;

    public y0_2(Context context) {
        this.context = context;
    }

    @Override
    public Object apply(Object initialized) {
        // Hands the provider neither the CameraX instance nor the context, which CameraX's
        // function sets before returning it.
        return ProcessCameraProvider.g;
    }
}
