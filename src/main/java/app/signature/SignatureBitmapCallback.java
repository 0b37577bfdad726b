/*
 * A Picasso target that puts a downloaded rider signature into the signature sheet's pad. Bitmaps
 * with zero width or height are ignored, and so is any load that finishes while the fragment has
 * no binding. Failed loads and placeholders change nothing.
 */
package app.signature;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

public class SignatureBitmapCallback implements Target {
    public final SignatureSheetFragment fragment;

    public SignatureBitmapCallback(SignatureSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            bitmap.getHeight();
            bitmap.getWidth();
            if (fragment.binding == null) {
                return;
            }
            // The bitmap is applied on the pad's message queue, and binding is checked again when
            // the task runs, because the view can be destroyed between posting and running.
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
