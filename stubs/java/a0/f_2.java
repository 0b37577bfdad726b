// Stand-in for CameraX's Futures.asyncFunctionAdapter under the short name CameraCaptureActivity uses.
package a0;

import futures.AsyncFunctionAdapter;
import q.y0_2;

public class f_2 extends AsyncFunctionAdapter {
    public f_2(y0_2 function) {
        super(function);
    }
}
