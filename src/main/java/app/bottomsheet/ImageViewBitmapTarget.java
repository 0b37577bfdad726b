/*
 * Receives a bitmap from a Picasso load and shows it in an image view, making that view visible
 * once the bitmap arrives.
 */
package app.bottomsheet;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ImageViewBitmapTarget implements Target {
    public final AppCompatImageView imageView;

    public ImageViewBitmapTarget(RecyclerView.Adapter<?> notesAdapter, AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The view is made visible only here, so it keeps whatever visibility it had until a load
        // succeeds.
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * A failed load leaves the image view's bitmap and visibility as they were.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
