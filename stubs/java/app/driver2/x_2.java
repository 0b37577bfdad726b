// Stand-in for CameraX's CameraX object under the short name CameraCaptureActivity uses.
package app.driver2;

import android.content.Context;

public class x_2 extends CameraRuntime {
    public x_2(Context context, Object configProvider) {
        super(context, configProvider);
    }
}
