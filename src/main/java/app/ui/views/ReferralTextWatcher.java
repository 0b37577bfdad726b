/*
 * After each edit, maps the entered text to its index among the card's calendar choices and
 * redraws the chart for it. The before and on-change callbacks do nothing.
 */
package app.ui.views;

import android.text.Editable;
import android.text.TextWatcher;

import com.cybedex.common.view.ReferralBalanceSummaryCardView;

public class ReferralTextWatcher implements TextWatcher {
    public final ReferralBalanceSummaryCardView view;

    public ReferralTextWatcher(ReferralBalanceSummaryCardView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 查找所选文本在日历选项中的位置，找不到时为 -1。
        String selected = s.toString();
        int selectedIndex = -1;
        for (int i = 0; i < view.calendarChoices.length; i++) {
            // The match is exact and case-sensitive, and with duplicate choices the first one
            // wins.
            if (view.calendarChoices[i].equals(selected)) {
                selectedIndex = i;
                break;
            }
        }
        // The index is stored before configureChart runs, so the chart reads the new value, which
        // is -1 when nothing matches.
        view.selectedCalendarIndex = selectedIndex;
        view.configureChart();
    }
}
