/*
 * Touch listener that lets a PhotoCaptureView inside a ScrollView keep its gestures. On down and
 * move it stops the scroll view from intercepting; on up it allows interception again.
 */
package app.ui.views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.cybedex.common.view.PhotoCaptureView;

/**
 * 照片滚动视图触摸监听器。
 * <p>控制{@link ScrollView}与{@link PhotoCaptureView}之间的滚动冲突。</p>
 */
public final class PhotoCaptureTouchListener implements View.OnTouchListener {
    /** 照片捕获视图。 */
    public final PhotoCaptureView photoCapture;

    /**
     * 构造函数。
     * @param view 照片捕获视图。
     */
    public PhotoCaptureTouchListener(PhotoCaptureView view) {
        photoCapture = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final var eventCode = event.getAction();
        switch (eventCode) {
            // -------------------------------------
            // 滚动。
            case MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                var scroll = photoCapture.scrollView;
                if (scroll != null) {
                    // The scroll view is told not to intercept, so a drag goes to the photo
                    // capture view instead of scrolling the page.
                    scroll.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the touched view's own touch handling run as well.
                return false;
            }

            // -------------------------------------
            // 抬起时允许父视图重新拦截。
            case MotionEvent.ACTION_UP -> {
                var scroll = photoCapture.scrollView;
                if (scroll != null) {
                    // The lift releases the hold, so the next gesture outside the photo can scroll
                    // the page again.
                    scroll.requestDisallowInterceptTouchEvent(false);
                }
                // The up event is consumed here.
                return true;
            }

            default -> {}
        }
        // Other actions, including cancel and pointer events, are consumed without changing
        // interception.
        return true;
    }
}
