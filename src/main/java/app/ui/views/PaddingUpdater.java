/*
 * Runnable that resets an entry field's edit text padding. It keeps the left, top and bottom
 * values it was given and makes the right padding wide enough for the second end icon plus a
 * dimension resource.
 */
package app.ui.views;

import com.cybedex.common.view.EntryFieldView;
import com.cybedex.driver2.R;

public final class PaddingUpdater implements Runnable
{
    public final EntryFieldView view;
    public final int left;
    public final int top;
    public final int bottom;

    @Override
    public final void run()
    {
        EntryFieldView view = this.view;
        int left = this.left;
        int top = this.top;
        int bottom = this.bottom;

        int padding = view.getResources().getDimensionPixelSize(R.dimen.entry_field_edit_text_multi_line_end_padding);
        // This is the measured width, which is 0 before endIcon2 has been measured. For example,
        // 16 px padding and a 48 px icon give 64 px.
        int iconWidth = view.endIcon2.getMeasuredWidth();

        view.inputLayout.getEditText().setPadding(left, top, padding + iconWidth, bottom);
    }

    public PaddingUpdater(EntryFieldView view, int left, int top, int bottom)
    {
        this.view = view;
        this.left = left;
        this.top = top;
        this.bottom = bottom;
    }
}
