/*
 * Lets a caller ask for the soft keyboard and shows it once the conditions allow, and reports
 * focus changes to an optional listener. showKeyboard focuses the view and sets keyboardRequested;
 * refreshKeyboardFocus runs from that call and on every window-focus change, so a request made
 * before the window had focus is honoured when focus arrives. This class only ever sets
 * keyboardRequested to true, so later window-focus gains show the keyboard again while the view is
 * focused.
 */
package com.cybedex.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import runnables.KeyboardShower;

public class ForceShowKeyboardEditText extends CustomTypefaceEditText {

    public interface FocusListener {
        void onFocusChange(boolean focused);
    }

    public boolean keyboardRequested;
    /**
     * Blocks showing without clearing the request, so after re-enabling, the next window-focus
     * change can show the keyboard.
     */
    public boolean keyboardDisabled;

    public FocusListener focusListener;

    public ForceShowKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean hasFocus() {
        return super.hasFocus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (focusListener != null) {
            // Called after super, so the framework's focus state is already updated when the
            // listener runs.
            focusListener.onFocusChange(gainFocus);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gives a pending request another chance whenever the window gains or loses focus.
        refreshKeyboardFocus();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setDisableKeyboard(boolean disabled) {
        keyboardDisabled = disabled;
    }

    public void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    public void showKeyboard() {
        requestFocus();
        keyboardRequested = true;
        refreshKeyboardFocus();
    }

    /**
     * Shows the keyboard only when the window has focus, a keyboard was requested, the keyboard is
     * not disabled and this view is focused; it is posted so it runs after the current focus change.
     */
    public final void refreshKeyboardFocus() {
        if (hasWindowFocus() && keyboardRequested && !keyboardDisabled && isFocused()) {
            post(new KeyboardShower(this, this, 1));
        }
    }
}
