package app.signature;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util.AppConstants;
import imageloader.ImageCallback;
import imageloader.ImageLoader;

/**
 * Puts the rider's stored signature image onto the sheet's pad. Load failures and placeholders are
 * ignored.
 */
public class SignatureBitmapCallback implements ImageCallback {
    public final SignatureSheetFragment fragment;

    public SignatureBitmapCallback(SignatureSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageLoader.Source from) {
        // A bitmap with zero width or height is dropped.
        if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            bitmap.getHeight();
            bitmap.getWidth();
            int logLevel = AppConstants.INIT_MARKER;
            if (fragment.binding == null) {
                return;
            }
            // The binding is checked again inside the runnable because the view may be destroyed
            // before the post runs.
            fragment.binding.signaturePad.post(new Runnable() {
                @Override
                public void run() {
                    if (fragment.binding != null) fragment.binding.signaturePad.setSignatureBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
