/*
 * Either asks the sheet to refresh or rebuilds its whole item list from the state cached on
 * BottomSheetLayout. For kind 1 it reads the account, driver, location and battery flags,
 * agreements, documents, announcements, stats and pending rides straight off the layout and
 * appends rows in a fixed order. The finished list goes into a new adapter that replaces the old
 * one, so each run starts from an empty list and never edits rows in place. A non-null rideStatus
 * makes the rebuild a no-op and leaves the current list.
 */
package tasks;

import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.common.model.api.Announcement;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.view.BottomSheetLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home sheet's update task. Kind 1 rebuilds the sheet's items for a driver without an active
 * ride (with a ride, the ride list of BottomSheetUpdater stays); kind 2 refreshes the sheet,
 * whichever list it shows.
 */
public final class IdleSheetUpdate implements Runnable {
    public final BottomSheetLayout layout;
    public final int kind;

    public IdleSheetUpdate(BottomSheetLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 1 takes the refresh path and returns, not only kind 2.
        if (kind != 1) {
            layout.scheduleRefresh();
            return;
        }
        // With a ride status set, the run returns before building anything, so the adapter is left
        // untouched.
        if (layout.rideStatus != null) {
            return;
        }
        List<BottomSheetItem> items = new ArrayList<>();
        // The row of type 8 always comes first, even when there is no account.
        items.add(new BottomSheetItem(8, null));
        Account account = layout.account;
        // A null account gives a null driver, which drops the driver row, the account-not-ready
        // alert, stats and the route row below.
        Driver driver = account != null ? account.getDriver() : null;
        // The second row is the driver's own: suspended, or the online status
        if (account != null && account.isAccountDisabled()) {
            // A disabled account takes precedence: the settings row replaces the driver row, never
            // both.
            items.add(new BottomSheetItem(12, account.getSettings()));
        } else if (driver != null) {
            items.add(new BottomSheetItem(7, driver));
        }
        // Alerts: location, battery optimization, terms to review, documents, account not ready
        if (layout.locationEnabledStatus != 0) {
            // A non-zero location state is passed as the row's data; zero adds no row.
            items.add(new BottomSheetItem(6, layout.locationEnabledStatus));
        }
        if (!layout.isIgnoringBatteryOptimizations) {
            items.add(new BottomSheetItem(63, null));
        }
        if (layout.agreements != null && !layout.agreements.isEmpty()) {
            items.add(new BottomSheetItem(61, null));
        }
        if (layout.documents != null) {
            // Only null is checked here; an empty list loops zero times and adds nothing.
            for (Document document : layout.documents) {
                if (document.getDocumentStatus() != Document.Status.VALID) {
                    // One row carries the whole list when any document is not VALID, a null status
                    // included; break stops a second. Three documents with the second not valid
                    // give one row holding all three.
                    items.add(new BottomSheetItem(13, layout.documents));
                    break;
                }
            }
        }
        // Added when either the cars flag or the documents flag is false; both true adds nothing.
        if (account != null && !(account.getCarsValid() && account.getDocumentsValid())) {
            items.add(new BottomSheetItem(62, null));
        }
        if (layout.announcements != null) {
            for (Announcement announcement : layout.announcements) {
                // One row per announcement, in the list's order.
                items.add(new BottomSheetItem(0, announcement));
            }
        }
        if (account != null && account.getStats() != null) {
            items.add(new BottomSheetItem(2, account.getStats()));
        }
        // The driver's rides, headed by their count
        if (layout.pendingRides != null && !layout.pendingRides.isEmpty()) {
            // The count row carries the list size: 3 pending rides give a count row of 3, then
            // three ride rows.
            items.add(new BottomSheetItem(3, layout.pendingRides.size()));
            for (PendingRide pendingRide : layout.pendingRides) {
                items.add(new BottomSheetItem(4, pendingRide));
            }
        }
        if (driver != null && driver.getRequestRouteEnabled()) {
            items.add(new BottomSheetItem(9, account));
        }
        // Trace: an enabled account with location state 0, battery optimization ignored, no
        // agreements, all documents VALID, both flags true, and no announcements, stats, rides or
        // route gives only the rows of type 8 and 7.
        layout.setAdapter(layout.new ItemAdapter(items, layout.getRecyclerView()));
    }
}
