/*
 * Runnable that gives the phone number edit text right padding equal to the send button's width
 * while keeping its other paddings. Nothing happens when the edit text is null.
 */
package app.ui.views;

import com.cybedex.common.view.ForceShowKeyboardEditText;
import com.cybedex.common.view.PhoneNumberEntryView;

public class PhoneNumberPaddingUpdater implements Runnable
{
    public final PhoneNumberEntryView view;
    public final ForceShowKeyboardEditText editText;

    public PhoneNumberPaddingUpdater(final PhoneNumberEntryView view,
                                     final ForceShowKeyboardEditText editText)
    {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void run()
    {
        if (editText != null)
        {
            int left = editText.getPaddingStart();
            int top = editText.getPaddingTop();
            int bottom = editText.getPaddingBottom();
            // getWidth is 0 until the button has been laid out, which would leave no room reserved
            // for it.
            int right = view.sendButton.getWidth();
            editText.setPadding(left, top, right, bottom);
        }
    }
}
