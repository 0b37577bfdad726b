/*
 * Touch listener that turns a touch-down into a click on a fixed view chosen at construction.
 */
package app.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.cybedex.common.view.EntryFieldView;

/** Forwards a touch-down to the click listener, consuming only that event */
public final class TouchClickListener implements View.OnTouchListener
{
    public final View.OnClickListener clickListener;
    public final View view;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent)
    {
        View.OnClickListener clickListener = this.clickListener;
        // The click reports the stored view, not the view that received the touch.
        View target = this.view;
        boolean handled;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            clickListener.onClick(target);
            handled = true;
        }
        else
        {
            // Returning false for other actions lets move and up events reach the view's own touch
            // handling.
            handled = false;
        }
        return handled;
    }

    public TouchClickListener(View.OnClickListener clickListener, View view)
    {
        this.clickListener = clickListener;
        this.view = view;
    }
}
