/*
 * Draws an SMS code field as a row of boxes, one per allowed character, each with an underline.
 * The native background and cursor are replaced by its own drawing. The constructor reads colours,
 * sizes and the blink period, and takes the box count from android:maxLength. onAttachedToWindow
 * starts a fixed-rate timer running a CursorBlinkTask, and onDetachedFromWindow stops it. onDraw
 * reads `showCursor` and `hasError` to choose what to paint. onSelectionChanged keeps the caret at
 * the end, so digits are only added or removed at the end.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;

import com.cybedex.driver2.R;

import java.util.Timer;
import java.util.TimerTask;

import app.util.DisplayUtils;

import app.ui.views.CursorBlinkTask;

import androidx.core.content.ContextCompat;

/**
 * Custom EditText that draws a box and an underline for each character of the SMS entry code.
 */
public class SmsCodeEditText extends ForceShowKeyboardEditText {

    public Paint linePaint;
    public Paint activeBoxPaint;
    public Paint boxPaint;
    public Paint cursorPaint;

    public Timer blinkTimer;
    public TimerTask blinkTask;

    public boolean hasError;
    public boolean showCursor;

    /**
     * The constructor always replaces this with android:maxLength, or with 4 when that attribute
     * is absent. It is a float so onDraw can use it directly in its size maths.
     */
    public float pinLength = 5.0F;

    public float strokeWidth;
    public float selectedStrokeWidth;

    public int boxColor;
    public int activeBoxColor;
    public int normalLineColor;
    public int completedLineColor;
    public int errorColor;
    public int cursorColor;

    public float spacing;

    public int blinkInterval;

    public int cursorStrokeWidth;

    public SmsCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, com.cybedex.R.styleable.SmsCodeEditText);

        // Dimension defaults are converted from dp to pixels, so an unset stroke is 1dp and a
        // selected stroke is 2dp on any screen density.
        strokeWidth = a.getDimension(3, DisplayUtils.dpToPx(getContext(), 1));
        selectedStrokeWidth = a.getDimension(4, DisplayUtils.dpToPx(getContext(), 2));
        activeBoxColor = a.getColor(11, getThemeColor(android.R.color.darker_gray));
        boxColor = a.getColor(10, getThemeColor(android.R.color.white));
        cursorStrokeWidth = (int) a.getDimension(7, DisplayUtils.dpToPx(getContext(), 1));
        cursorColor = a.getColor(5, getThemeColor(android.R.color.darker_gray));


        // Blink period in milliseconds, 300 unless styled otherwise.
        blinkInterval = a.getInteger(6, 300);

        normalLineColor = a.getColor(0, getThemeColor(android.R.color.darker_gray));
        completedLineColor = a.getColor(2, getThemeColor(android.R.color.black));
        errorColor = a.getColor(1, getThemeColor(R.color.colorEntryFieldErrorText));

        spacing = a.getDimension(12, DisplayUtils.dpToPx(getContext(), 20));
        // The number of boxes follows the text length limit, so the drawn slots match how many
        // characters can be typed.
        pinLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);
        a.recycle();

        blinkTask = new CursorBlinkTask(this);
        blinkTimer = new Timer();

        linePaint = new Paint(getPaint());
        linePaint.setStrokeWidth(strokeWidth);

        activeBoxPaint = new Paint();
        activeBoxPaint.setColor(activeBoxColor);

        boxPaint = new Paint();
        boxPaint.setColor(boxColor);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(cursorColor);
        cursorPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cursorPaint.setStrokeWidth(cursorStrokeWidth);

        // The native cursor and background are switched off because onDraw paints both the boxes
        // and a cursor of its own.
        setCursorVisible(false);
        setBackgroundResource(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The autofill hint exists only from API 26, hence the version check.
            setAutofillHints("smsOTPCode");
        }
    }

    /**
     * Convenience method to resolve a color resource.
     * @param colorResId The resource ID of the color.
     * @return The resolved color integer.
     */
    public final int getThemeColor(int colorResId) {
        return ContextCompat.getColor(getContext(), colorResId);
    }

    public String getPinCode() {
        return getText() != null ? getText().toString() : "";
    }

    public int getPinLength() {
        // Truncates the float count, for example 4.0 gives 4.
        return (int) pinLength;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled java.util.Timer cannot schedule again, and a TimerTask cannot be scheduled
        // twice. Each attach therefore makes a fresh timer and a fresh task after cancelling the
        // old timer.
        blinkTimer.cancel();
        blinkTimer = new Timer();
        blinkTask = new CursorBlinkTask(this);
        blinkTimer.scheduleAtFixedRate(blinkTask, 0, blinkInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        blinkTimer.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int totalWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float charSize;
        if (spacing < 0) {
            // A negative spacing makes each gap as wide as a box. With 400px of width and 4 slots
            // there are 7 equal parts of about 57.1px each.
            charSize = (totalWidth / (pinLength * 2 - 1));
        } else {
            // Otherwise the fixed gaps are taken off first. With 400px, 4 slots and 60px spacing,
            // each box is (400 - 3*60) / 4 = 55px.
            charSize = (totalWidth - (pinLength - 1) * spacing) / pinLength;
        }
        int startX = getPaddingLeft();
        final int bottom = getHeight() - getPaddingBottom();
        Editable text = getText();

        if (text == null) {
            return;
        }

        int textLength = text.length();
        float[] widths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, widths);
        int textStartX = startX;
        int textLen =  getText().length();

        for (int i = 0; i < pinLength; i++) {
            int boxHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            if (i == textLen) {
                // The slot at index == text length is the next one to fill and gets the active
                // colour. When every slot is full, no box is active.
                canvas.drawRect(startX, 0, (startX + charSize), boxHeight, activeBoxPaint);
            } else {
                canvas.drawRect(startX, 0, (startX + charSize), boxHeight, boxPaint);
            }
            boolean isLastEmptyChar = i == textLength;

            // An error overrides everything: every underline becomes thick and uses the error
            // colour. Without an error, only the next empty slot gets a thick underline in
            // completedLineColor.
            if (hasError) {
                linePaint.setStrokeWidth(selectedStrokeWidth);
                linePaint.setColor(errorColor);
            } else if (isLastEmptyChar) {
                linePaint.setStrokeWidth(selectedStrokeWidth);
                linePaint.setColor(completedLineColor);
            } else {
                linePaint.setStrokeWidth(strokeWidth);
                linePaint.setColor(normalLineColor);
            }

            canvas.drawLine(startX, bottom, startX + charSize, bottom, linePaint);

            if (getText().length() > i) {

                float middle = getHeight() / 2;
                float textHeight = getPaint().descent() + getPaint().ascent();
                // Ascent is negative, so subtracting half of (descent + ascent) from the view's
                // middle gives a baseline that centres the glyph vertically.
                int start = (int) (middle - textHeight / 2);

                // Each character is centred in its box using its own measured glyph width.
                canvas.drawText(text, i, i + 1, startX + charSize / 2 - widths[i] / 2, start, getPaint());

            }
            if (showCursor && i == textLen) {
                // The cursor sits one third into the next empty box and runs from a quarter to
                // three quarters of the box height.
                int xPos = textStartX + (int) (charSize / 3);
                int ratio = 4;
                canvas.drawLine(xPos, (boxHeight / ratio), xPos, boxHeight - (boxHeight / ratio), cursorPaint);
            }
            // textStartX and startX advance by the same step, so the cursor's x is always the left
            // edge of the current box.
            textStartX = (int) (startX + ((spacing < 0) ? charSize * 2 : charSize + spacing));

            startX = (int) (startX + ((spacing < 0) ? charSize * 2 : charSize + spacing));
        }
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        final CharSequence text = getText();
        if (text != null) {
            // Any caret move or range selection away from the end is replaced by a caret at the
            // end. The early return skips the superclass, because setSelection calls this method
            // again with end positions.
            if (start != text.length() || end != text.length()) {
                setSelection(text.length(), text.length());
                return;
            }
        }
        super.onSelectionChanged(start, end);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void setError(boolean hasError) {
        this.hasError = hasError;
        // Redraws at once so the underline colours switch to or from the error colour.
        invalidate();
    }
}
