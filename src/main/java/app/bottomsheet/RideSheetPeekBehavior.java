/*
 * Extends BottomSheetListView to report how much height each child contributes. getChildPeekHeight
 * counts only notes and ride-button views, and getChildHeight counts alert sheets,
 * suspended-account views, and schedule views when the route condition holds. Any other child
 * contributes 0.
 */
package app.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.views.BottomSheetListView;

import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.view.AccountSuspendedView;
import com.cybedex.driver2.view.BottomSheetNotesView;
import com.cybedex.driver2.view.BottomSheetRideButtonsView;
import com.cybedex.driver2.view.ScheduleView;

import driver.repository.DriverRepository;

public class RideSheetPeekBehavior extends BottomSheetListView {

    public RideSheetPeekBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getChildPeekHeight(View child) {
        // The name aside, this flag is false only for notes and ride-button views, the two types
        // whose measured height is returned.
        boolean isChildPeekVisible = !(child instanceof BottomSheetNotesView
                || child instanceof BottomSheetRideButtonsView);

        if (isChildPeekVisible) {
            return 0;
        }

        return child.getMeasuredHeight();
    }

    @Override
    public int getChildHeight(View child) {

        Account account = DriverRepository.getInstance().accountLive.getValue();

        // True only when the account, its driver and its routes are non-null, request-route is
        // enabled, and there are no routes.
        boolean isRideStatusView = account != null && account.getDriver() != null
                && account.getDriver().getRequestRouteEnabled()
                && account.getRoutes() != null
                && account.getRoutes().size() == 0;

        boolean isChildHeightVisible = child instanceof AlertBottomSheet
                || child instanceof AccountSuspendedView
                || (child instanceof ScheduleView && isRideStatusView);

        if (!isChildHeightVisible) {
            return 0;
        }

        return child.getMeasuredHeight();
    }
}
