/*
 * Scroll listener for ReferralSystemFragment that starts the users-registered arc animation when
 * that view first scrolls into sight. The fragment's countAnimated flag is the one-shot guard
 * shared across scroll events.
 */
package app.referral;

import android.graphics.Rect;

import androidx.core.widget.NestedScrollView;

import app.ui.views.ArcAnimationStarter;

import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.common.view.UsersRegisteredArcProgressView;
import com.cybedex.driver2.R;

import java.util.Objects;

public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final ReferralSystemFragment fragment;

    public ScrollChangeListener(ReferralSystemFragment referralSystemFragment) {
        this.fragment = referralSystemFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ReferralSystemFragment referralSystemFragment = this.fragment;
        Objects.requireNonNull(referralSystemFragment);
        Rect rect = new Rect();
        // getHitRect fills rect with the scroll view's bounds; getLocalVisibleRect then overwrites
        // it and returns false when no part of usersRegisteredView is on screen.
        referralSystemFragment.binding.scrollView.getHitRect(rect);
        if (!referralSystemFragment.binding.usersRegisteredView.getLocalVisibleRect(rect)) {
            return;
        }
        // Animate the registered-users arc once, the first time it becomes visible
        if (!referralSystemFragment.countAnimated) {
            // Set before the post, so scroll events that arrive before the animation runs do not
            // queue a second one.
            referralSystemFragment.countAnimated = true;
            UsersRegisteredArcProgressView usersRegisteredArcProgressView = referralSystemFragment.binding.usersRegisteredView.binding.usersRegisteredArcProgress;
            ((CustomTypefaceTextView) usersRegisteredArcProgressView.binding.totalRides).setText(usersRegisteredArcProgressView.getResources().getString(R.string.referral_users_registered_rides, Integer.valueOf(50)));
            // Queued on the view's message queue instead of running inside the scroll callback;
            // the label already reads 50 by then.
            usersRegisteredArcProgressView.post(new ArcAnimationStarter(usersRegisteredArcProgressView, 44, 50));
        }
    }
}
