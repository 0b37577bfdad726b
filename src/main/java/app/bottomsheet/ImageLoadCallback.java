package app.bottomsheet;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import sb.c0_2;
import sb.t_2;

public class ImageLoadCallback implements c0_2 {
    public final AppCompatImageView imageView;

    /**
     * The holder is not kept. Only the image view is used.
     */
    public ImageLoadCallback(ImageAdapter.ViewHolder holder, AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void b(Drawable drawable) {
    }

    @Override
    public void a(Bitmap bitmap, t_2.d_2 source) {
        // The view becomes visible only here. If b or c runs, its visibility stays as it was.
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(Exception ce, Drawable drawable) {
    }
}
