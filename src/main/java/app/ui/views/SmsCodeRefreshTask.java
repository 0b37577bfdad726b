/*
 * When run, asks the code view's pin entry field to show the keyboard.
 */
package app.ui.views;

import com.cybedex.common.view.SmsCodeView;

public class SmsCodeRefreshTask implements Runnable{
    public final SmsCodeView codeView;

    public SmsCodeRefreshTask(SmsCodeView view){
        this.codeView = view;
    }

    @Override
    public void run() {
        codeView.binding.pinEntry.showKeyboard();
    }
}
