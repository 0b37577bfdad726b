/*
 * Touch listener for the referral card's chart that consumes only the lift event, and only when it
 * lands on either side of the chart's midpoint. All other events return false and pass on.
 */
package app.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.cybedex.common.view.ReferralBalanceSummaryCardView;

public class ReferralCardTouchListener implements View.OnTouchListener{
    public final ReferralBalanceSummaryCardView view;

    public ReferralCardTouchListener(ReferralBalanceSummaryCardView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean shouldTriggerClick = false;
        // Down and move events are never consumed here.
        if (event.getAction() == MotionEvent.ACTION_UP){
            // 抬起点落在右半边或左半边时消费事件。
            if ((int)event.getRawX() > view.binding.chart.getRight() - view.binding.chart.getWidth() / 2){
                shouldTriggerClick = true;
            } else if ((int)event.getRawX() < view.binding.chart.getLeft() + view.binding.chart.getWidth() / 2){
                shouldTriggerClick = true;
            }

        }
        return shouldTriggerClick;
    }
}
