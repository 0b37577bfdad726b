/*
 * Shows or hides the soft keyboard for one view when it runs, using the input method manager from
 * the other view's context.
 */
package runnables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Posted on an edit text: kind 1 shows the soft keyboard for it (ForceShowKeyboardEditText), any
 * other kind hides it again (SmsCodeTextWatcher, once the whole code is typed).
 */
public final class KeyboardShower implements Runnable {
    public final View target;
    public final View view;
    public final int kind;

    public KeyboardShower(View target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The manager comes from view's context, while the show or hide acts on target; the two
        // can be different views.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (kind == 1) {
            // SHOW_IMPLICIT is a request the system may turn down.
            manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding uses the window token of target, not of view.
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
