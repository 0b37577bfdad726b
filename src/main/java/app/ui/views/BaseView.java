/*
 * A ConstraintLayout base that gives subclasses an inflater built from the view's own context. It
 * also finds the hosting BaseActivity through any wrapping contexts.
 */
package app.ui.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.ui.base.BaseActivity;

/**
 * Base of the project's compound views: each one inflates its own layout into itself.
 */
public class BaseView extends ConstraintLayout {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutInflater getInflater() {
        // Inflating from getContext keeps the theme of any ContextThemeWrapper around the view.
        return LayoutInflater.from(getContext());
    }

    public LayoutInflater getLayoutInflater() {
        return getInflater();
    }

    /**
     * @return the BaseActivity that hosts this view, unwrapping the context, or null when there is none.
     */
    public BaseActivity getActivity() {
        Context context = getContext();
        // Example: for a view built with a ContextThemeWrapper around the activity, the first pass
        // unwraps the wrapper and the second returns the activity; an Application is also a
        // ContextWrapper, but its base context is not one, so the loop ends and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
