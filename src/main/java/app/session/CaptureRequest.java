package app.session;

import com.cybedex.common.ui.base.BaseActivity;

/**
 * A photo request that PhotoCaptureView queues on its activity before it starts the camera screen:
 * the requested size, shape and crop, the camera to use, the file the photo goes to and who hears
 * of the result.
 */
public class CaptureRequest {
    public final BaseActivity activity;
    public final int reqWidth;
    public final int reqHeight;
    public final int shape;
    public final boolean noCrop;
    public boolean useFrontCamera;
    public String imagePath;
    public CaptureListener listener;

    public CaptureRequest(BaseActivity activity, int reqWidth, int reqHeight, int shape, boolean noCrop) {
        this.activity = activity;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.shape = shape;
        this.noCrop = noCrop;
    }

    public interface CaptureListener {
    }

    public static class CaptureResult {
    }
}
