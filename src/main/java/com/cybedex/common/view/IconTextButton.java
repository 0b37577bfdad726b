/*
 * Draws a bitmap icon just left of the button's centered text, with icon and text centered
 * together. The constructor reads styleable index 2 as the icon drawable and turns it into a
 * bitmap, index 0 as padding and index 1 as size, and the size falls back to the bitmap's width
 * when 0. onDraw shifts the canvas so the text moves right and then draws the icon in the freed
 * space before it.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.cybedex.R;

import androidx.core.content.ContextCompat;

/** Custom AppCompatButton, it has support for left aligned Icon */
public class IconTextButton extends AppCompatButton {

    public Bitmap icon;
    public Paint  paint;
    public int iconPadding;
    public int   iconSize;
    public Rect  iconDstRect;
    public Rect  iconSrcRect;

    public IconTextButton(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconTextButton);

        // Loops over only the attributes actually set in XML.
        for (int i = 0; i < a.getIndexCount(); i++){
            int index = a.getIndex(i);
            if (index == 2){
                int resourceId = a.getResourceId(2, 0);
                Drawable drawable = ContextCompat.getDrawable(getContext(),
                        resourceId);

                Bitmap bitmap;
                // A non-bitmap drawable is drawn into an ARGB_8888 bitmap at its intrinsic size.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                icon = bitmap;
            }
            else if (index == 0){
                iconPadding = a.getDimensionPixelSize(index, 0);
            }
            else if (index == 1){
                iconSize = a.getDimensionPixelSize(index, 0);
            }
        }
        a.recycle();

        if (icon != null) {
            paint = new Paint();
            // The whole bitmap is the source and is scaled into a square of iconSize.
            iconSrcRect = new Rect(0,0, icon.getWidth(), icon.getHeight());
            iconDstRect = new Rect();

            if (iconSize == 0) {
                iconSize = icon.getWidth();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With iconSize 48 and padding 16 the shift is 32: the text spans center ± textWidth/2
        // moved right by 32, and the icon starts 32 px left of the unshifted text, so the block is
        // centered; a padding alone still shifts the text even with no icon.
        int iconOffset = (iconSize + iconPadding)/2;

        // shift view to the right so when we draw text it will be centered, but we will have free space
        // to draw our icon at the beginning
        canvas.save();
        canvas.translate(iconOffset, 0);
        super.onDraw(canvas);

        if (icon != null) {
            // get width of the text
            Paint textPaint = getPaint();
            CharSequence text = getText();
            float width = textPaint.measureText(text, 0, text.length());
            int left = (int) ((getWidth() / 2f) - (width/2f) - iconSize - iconPadding);
            // Centers the icon vertically on the button's height.
            int top = getHeight() / 2 - iconSize / 2;

            iconDstRect.left = left;
            iconDstRect.top = top;
            iconDstRect.right = left + iconSize;
            iconDstRect.bottom = top + iconSize;
            canvas.drawBitmap(icon, iconSrcRect, iconDstRect, paint);
        }

        // Undoes the translate so nothing drawn later is shifted.
        canvas.restore();
    }
}
