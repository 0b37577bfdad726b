// Stand-in for CameraX's PreviewView (androidx.camera:camera-view): the camera is a device this host
// lacks, so the view shows its background and hands out itself as the preview's surface provider.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.driver2.j1_2;

public class PreviewView extends FrameLayout implements j1_2.SurfaceProvider {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public j1_2.SurfaceProvider getSurfaceProvider() {
        return this;
    }
}
