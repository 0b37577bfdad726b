/*
 * Keeps the parts of one total box: its icon, its title and its value. The root is kept as well,
 * so the box itself can be shown, hidden or styled.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of view_daily_rides_total: one of a day's totals with its icon and title.
 */
public final class DailyRidesTotalBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final CustomTypefaceTextView title;
    public final CustomTypefaceTextView valueTotal;

    public DailyRidesTotalBinding(LinearLayout root, ImageView icon, CustomTypefaceTextView title, CustomTypefaceTextView valueTotal) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.valueTotal = valueTotal;
    }
}
