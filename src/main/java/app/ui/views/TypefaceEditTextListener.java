/*
 * Holds the entry field view it is given. Beyond what AutoFillCallback already declares, it adds
 * no methods.
 */
package app.ui.views;

import com.cybedex.common.view.CustomTypefaceEditText;
import com.cybedex.common.view.EntryFieldView2;

public final class TypefaceEditTextListener implements CustomTypefaceEditText.AutoFillCallback {
    public TypefaceEditTextListener(EntryFieldView2 view) {
        this.view = view;
    }
    public final EntryFieldView2 view;
}
