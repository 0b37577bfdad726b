/*
 * Picasso Target that puts a loaded bitmap into an image view and makes the view visible. Only the
 * success callback acts; preparation and failure do nothing. Only the image view is stored.
 */
package app.bottomsheet;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

/**
 * Picasso holds targets through weak references, so the caller must keep this object reachable
 * until loading ends.
 */
public class ImageLoadCallback implements Target {
    public final AppCompatImageView imageView;

    public ImageLoadCallback(MyRideView.RideNotesAdapter holder, AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        // The view becomes visible only here. If onPrepareLoad or onBitmapFailed runs, its visibility stays as it was.
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Exception ce, Drawable drawable) {
    }
}
