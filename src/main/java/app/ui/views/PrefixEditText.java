/*
 * An edit text that draws an optional prefix string before its own content. onMeasure stores the
 * prefix's pixel width plus one space in prefixBounds. onDraw paints the prefix at the left edge,
 * then shifts the canvas by that width and by any prefix view's width, so the normal text starts
 * after them. The prefix and its colour can come from XML attributes, and setPrefix and
 * setPrefixView change them at runtime.
 */
package app.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybedex.R;
import com.cybedex.common.view.ForceShowKeyboardEditText;

public class PrefixEditText extends ForceShowKeyboardEditText {
    public View prefixView;
    public final Rect prefixBounds = new Rect();
    public String prefix;
    public Paint prefixPaint;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PrefixEditText);
            // The attribute at index 0 is read as the prefix text. An empty value leaves prefix
            // null, so nothing is drawn.
            String prefix = typedArray.getString(0);

            if (!TextUtils.isEmpty(prefix)) {
                this.prefix = prefix;
            }
            // The view's own text paint, unless a prefix colour is given: the view resets its own
            // paint's colour on each draw, so a coloured prefix gets a copy.
            prefixPaint = getPaint();
            if (typedArray.hasValue(1)) {
                prefixPaint = new TextPaint(prefixPaint);
                int prefixColorId = typedArray.getResourceId(1, 0);
                int prefixColor = androidx.core.content.ContextCompat.getColor(getContext(), prefixColorId);
                prefixPaint.setColor(prefixColor);
            }
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (prefix != null) {
            // The prefix is drawn at x 0 on the text baseline, before the canvas is shifted.
            canvas.drawText(prefix, 0, getBaseline(), prefixPaint);
            // This shifts by the width stored at the last measure. A prefix of 40 px plus an 8 px
            // space moves the content right by 48 px.
            canvas.translate(prefixBounds.width(), 0);
        }
        if (prefixView != null) {
            // Only the prefix view's width is used here; that view is not drawn by this method.
            canvas.translate(prefixView.getWidth(), 0);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (prefix != null && prefix.length() > 0) {
            TextPaint paint = getPaint();
            paint.getTextBounds(prefix, 0, prefix.length(), prefixBounds);
            // The float width of a space is added to the integer right edge, which truncates it.
            // This leaves a gap between the prefix and the text.
            prefixBounds.right += getPaint().measureText(" ");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (prefix != null) {
            // Measures again, so prefixBounds fits the new prefix, and redraws.
            requestLayout();
            invalidate();
        }
    }

    public void setPrefixView(View view) {
        this.prefixView = view;
        // Only a redraw is requested, because the prefix view's width is read at draw time.
        invalidate();
    }
}
