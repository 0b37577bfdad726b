/*
 * Timer task that flips the edit text's showCursor flag on each run. postInvalidate is used
 * because a TimerTask runs off the UI thread.
 */
package app.ui.views;

import com.cybedex.common.view.SmsCodeEditText;

import java.util.TimerTask;

public class CursorBlinkTask extends TimerTask{
    public final SmsCodeEditText editText;

    public CursorBlinkTask(SmsCodeEditText view){
        this.editText = view;
    }

    @Override
    public void run() {
        editText.showCursor = !editText.showCursor;
        editText.postInvalidate();
    }
}
