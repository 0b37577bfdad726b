/*
 * An image view that shows bitmaps through a RoundedBitmapDrawable: as a circle when oval is set,
 * otherwise with cornerRadius rounding. Both values are read from XML attributes. loadImage
 * fetches a URL with Picasso into a Target that passes the bitmap to setImageBitmap. An optional
 * MapViewModel is marked busy when a load starts and not busy on success, failure or detach. An
 * optional callback is told only about failures.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cybedex.R;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.ui.screens.MapViewModel;

/**
 * Extension of ImageView which supports setting corner radius to make ImageView display
 * image with rounded corners.
 */
public class RoundedImageView
    extends AppCompatImageView {

    public float cornerRadius;

    public boolean oval;

    public ImageLoadedCallback imageLoadedCallback;

    public MapViewModel viewModel;

    public void setViewModel(MapViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RoundedImageView(Context context,
                            AttributeSet attrs) {
        super(context,
            attrs);

        if (attrs != null) {
            // The first styleable entry is read as a pixel dimension for cornerRadius (default 0)
            // and the second as the oval flag (default false). recycle returns the TypedArray once
            // reading is done. Without attrs, both fields stay at 0 and false.
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.RoundedImageView);
            cornerRadius = a.getDimensionPixelSize(0,
                0);
            oval = a.getBoolean(1,
                false);
            a.recycle();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Resources res = getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(res,
            bitmap);
        // When oval is true, the drawable is made circular and cornerRadius is ignored. Otherwise
        // the corners are rounded by cornerRadius pixels, so a radius of 0 gives square corners.
        drawable.setCircular(oval);
        if (!oval) {
            drawable.setCornerRadius(cornerRadius);
        }
        setImageDrawable(drawable);
    }

    public void loadImage(String imageUrl) {
        if(this.viewModel != null) {
            viewModel.setBusy(true);
        }

        Target imageTarget;

        imageTarget = new Target() {
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap,
                                       Picasso.LoadedFrom from) {
                RoundedImageView.this.setImageBitmap(bitmap);
                if(RoundedImageView.this.viewModel != null) {
                    viewModel.setBusy(false);
                }
            }

            @Override
            public void onBitmapFailed(Exception e,
                                       Drawable errorDrawable) {
                if(RoundedImageView.this.viewModel != null) {
                    viewModel.setBusy(false);
                }

                if (RoundedImageView.this.imageLoadedCallback != null) {
                    imageLoadedCallback.onImageLoadFailed();
                }
            }
        };

        Picasso.get().load(imageUrl)
            .into(imageTarget);
        // Picasso keeps only a weak reference to a Target, so storing the target as the view's tag
        // keeps the anonymous object reachable until a callback arrives. A later loadImage
        // replaces the tag.
        setTag(imageTarget);
    }

    public Bitmap getVisibleRegionBitmap() {
        // The drawing cache is read while caching is enabled and passed to Bitmap.createBitmap
        // before caching is switched off again.
        setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(
            getDrawingCache());
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setImageLoadedCallback(ImageLoadedCallback imageLoadedCallback) {
        this.imageLoadedCallback = imageLoadedCallback;
    }

    public  interface ImageLoadedCallback {
        // Called when the image could not be loaded.
        void onImageLoadFailed();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears the busy flag when the view leaves the window, so a load still pending at that
        // moment does not leave the view model busy.
        if(RoundedImageView.this.viewModel != null) {
            viewModel.setBusy(false);
        }
    }

}
