/*
 * Scroll listener that toggles the country picker's title view. Scrolling up while item 0 is the
 * first visible shows the title, and scrolling down while item 2 is first visible hides it. A null
 * title view is ignored.
 */
package app.ui.views;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CountryPickerView;

/** Shows or hides the picker's title view depending on scroll direction and position */

public class ScrollVisibilityListener extends RecyclerView.OnScrollListener
{
    public final CountryPickerView pickerView;
    public final LinearLayoutManager layoutManager;


    public ScrollVisibilityListener(final CountryPickerView pickerView, final LinearLayoutManager layoutManager)
    {
        this.pickerView = pickerView;
        this.layoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // Returns NO_POSITION (-1) when no item is visible, which matches neither branch.
        final int anchor = layoutManager.findFirstVisibleItemPosition();

        // dy below zero means the list moved toward its start. Only the exact positions 0 and 2
        // act; any other position changes nothing.
        if (dy < 0 && anchor == 0)
        {
            View titleView = pickerView.titleView;
            if (titleView != null)
            {
                titleView.setVisibility(View.VISIBLE);
            }
        }
        else if (dy > 0 && anchor == 2)
        {
            View titleView = pickerView.titleView;
            if (titleView != null)
            {
                titleView.setVisibility(View.GONE);
            }
        }
    }
}
