/*
 * Shows a count as a 270-degree arc over a bitmap, next to the number as text. The constructor
 * inflates the layout, binds the arc image and two text views, and reads colours and stroke width
 * from attributes. updateRunnable redraws the whole arc from currentCount and totalCount each time
 * it runs. It reads the view's current size and writes to views, so it belongs on the main thread,
 * which is where `handler` delivers.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.R;

import java.util.Timer;
import java.util.TimerTask;

import androidx.viewbinding.ViewBindings;

import app.binding.ArcProgressBinding;

public class UsersRegisteredArcProgressView extends ConstraintLayout {
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Timer timer;
    public volatile TimerTask timerTask;
    public float strokeWidth;
    public int backgroundColor;
    public int progressColor;
    public int totalCount;
    public int currentCount;

    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            ImageView arcImageView = (ImageView) binding.arcImage;
            int count = currentCount;
            int totalCount = UsersRegisteredArcProgressView.this.totalCount;
            // The bitmap takes the view's current size. Bitmap.createBitmap throws for a zero
            // width or height, so this has to run after layout.
            int width = getWidth();
            int height = getHeight();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            float lineWidth = strokeWidth;

            RectF rect = new RectF();
            // Android angles start at 3 o'clock and go clockwise. Starting at 135 degrees (lower
            // left) and sweeping 270 degrees ends at lower right, leaving a 90-degree gap at the
            // bottom.
            float start = 135;
            float end = 270;
            float startingRectPadding = lineWidth / 2;
            // An inset of half the stroke keeps the round stroke inside the top and sides. The
            // oval's bottom extends past the bitmap, so the arc's circle is taller than the view.
            rect.set(startingRectPadding, startingRectPadding,
                    width - startingRectPadding, height + lineWidth);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            paint.setColor(backgroundColor);

            canvas.drawArc(rect, start, end, false, paint);

            paint.setColor(progressColor);

            // The sweep is the share of the total times 270. For example, 30 of 120 gives 0.25 *
            // 270 = 67.5, which the cast below truncates to 67 degrees.
            float currentEndDouble = (((float) count / (float) totalCount) * end);
            int currentEnd = (int) currentEndDouble;
            canvas.drawArc(rect, start, currentEnd, false, paint);

            arcImageView.setImageBitmap(bitmap);
            ((CustomTypefaceTextView) binding.numberOfRides).setText(String.valueOf(currentCount));
        }
    };
    public ArcProgressBinding binding;


    public UsersRegisteredArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.view_users_registered_arc_progress, this, false);

        addView(view);

        int id = R.id.arc_image;
        ImageView arcImage = (ImageView) ViewBindings.findChildViewById(view, R.id.arc_image);
        if (arcImage != null) {
            id = R.id.number_of_rides;
            CustomTypefaceTextView numberOfRides = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.number_of_rides);
            if (numberOfRides != null) {
                id = R.id.total_rides;
                CustomTypefaceTextView totalRides = (CustomTypefaceTextView) ViewBindings.findChildViewById(view, R.id.total_rides);
                if (totalRides != null) {
                    binding = new ArcProgressBinding((ConstraintLayout) view, arcImage, numberOfRides, totalRides);

                    // Without attributes, both colours and the stroke width keep their zero field
                    // defaults. With attributes, the defaults are white background, black progress
                    // and a 30px stroke.
                    if (attrs != null) {
                        TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.UsersRegisteredArcProgressView);
                        backgroundColor = a.getColor(0, 0xffffffff);
                        progressColor = a.getColor(1, 0xff000000);
                        strokeWidth = a.getDimension(2, 30);
                        a.recycle();
                    }


                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


}
