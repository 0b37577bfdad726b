/*
 * Reserves a one-pixel gap under each row in getItemOffsets. onDraw then paints that gap with the
 * colour resolved once in the constructor. onDraw runs before the rows are drawn, but the line
 * sits in the reserved space below each row, so rows do not cover it.
 */
package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of the given colour under every row of a list.
 */
public class ListDivider extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint();

    public ListDivider(Context context, int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    /** ListAdapter's other forms: the extra argument is not used. */
    public ListDivider(Context context, Object unused, int colorRes) {
        this(context, colorRes);
    }

    public ListDivider(Context context, int colorRes, boolean unused) {
        this(context, colorRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Exactly one pixel at any screen density, not one dp.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so every row on screen, the last one included, gets
        // a line.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Uses each row's layout bounds, so the line sits right at the row's bottom edge,
            // inside the reserved pixel.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
