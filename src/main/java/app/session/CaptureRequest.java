/*
 * Carries one photo request's settings and answers the camera screen's result. The final fields
 * are fixed at construction. useFrontCamera, imagePath and listener are set afterwards and must be
 * in place before the result arrives. On request code 0 it takes itself out of
 * activity.resultListeners, decodes the file at imagePath and passes the bitmap to listener.
 */
package app.session;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cybedex.common.ui.base.BaseActivity;

/**
 * A photo request that PhotoCaptureView queues on its activity before it starts the camera screen:
 * the requested size, shape and crop, the camera to use, the file the photo goes to and who hears
 * of the result.
 */
public class CaptureRequest implements BaseActivity.ActivityResultListener {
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

    /**
     * The camera screen answers request 0: once it is done this request leaves the activity's
     * listeners, and a taken photo is read from imagePath and handed to the listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes belong to other listeners, and this request stays
        // registered for them.
        if (requestCode != 0) return;
        // Removal happens for every result code, so a cancelled capture also stops listening.
        activity.resultListeners.remove(this);
        if (resultCode == Activity.RESULT_OK && listener != null) {
            CaptureResult result = new CaptureResult();
            // decodeFile gives null when the file is missing or cannot be decoded, so
            // result.bitmap may be null.
            result.bitmap = BitmapFactory.decodeFile(imagePath);
            listener.onCaptureResult(result);
        }
    }

    public interface CaptureListener {
        void onCaptureResult(CaptureResult result);
    }

    public static class CaptureResult {
        public Bitmap bitmap;
    }
}
