package app.bottomsheet;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import imageloading.ImageLoader;
import imageloading.ImageTarget;

/**
 * Loader target that makes the image view visible only once a bitmap has arrived. A failure or the
 * preparing phase leaves the view as it was.
 */
public class ImageViewBitmapTarget implements ImageTarget {
    public final AppCompatImageView imageView;

    public ImageViewBitmapTarget(MyStopView.StopNotesAdapter myStopNotesAdapter, AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, ImageLoader.LoadedFrom from) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
