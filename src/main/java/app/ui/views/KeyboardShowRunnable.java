package app.ui.views;

import com.cybedex.common.view.EntryFieldView;
import com.cybedex.common.view.ForceShowKeyboardEditText;

/**
 * Shows the keyboard for the entry field's edit text, if there is one.
 */

public class KeyboardShowRunnable implements Runnable
{
    public final EntryFieldView view;

    public KeyboardShowRunnable(final EntryFieldView view)
    {
        this.view = view;
    }

    @Override
    public void run()
    {
        // Skips when there is no edit text. Otherwise the edit text must be a
        // ForceShowKeyboardEditText, or the cast throws.
        if (view.inputLayout.getEditText() != null)
        {
            ForceShowKeyboardEditText keyboardEditText = (ForceShowKeyboardEditText) view.inputLayout.getEditText();
            keyboardEditText.showKeyboard();
        }
    }
}
