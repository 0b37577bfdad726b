/*
 * Runnable that rebuilds the item list of a BottomSheetLayout from its current ride status and
 * installs a new adapter. Each item pairs a numeric type with its data, and the list order is the
 * display order. It reads only the layout's own fields.
 */
package app.bottomsheet;

import android.text.TextUtils;

import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Note;
import com.cybedex.driver2.view.BottomSheetLayout;

import java.util.ArrayList;
import java.util.List;

public final class BottomSheetUpdater implements Runnable {
    public final BottomSheetLayout bottomSheetLayout;

    public BottomSheetUpdater(BottomSheetLayout bottomSheetLayout) {
        this.bottomSheetLayout = bottomSheetLayout;
    }

    @Override
    public final void run() {
        BottomSheetLayout layout = this.bottomSheetLayout;
        // layoutMode is set even when there is no ride status. In that case the adapter is left
        // unchanged.
        layout.layoutMode = 1;
        if (layout.rideStatus != null) {
            ArrayList<BottomSheetItem> items = new ArrayList<>();
            // With a status object whose getStatus is null, the list stays empty and the adapter
            // is still replaced, which clears the sheet.
            if (layout.rideStatus.getStatus() != null) {
                // Fixed order: type 8 with no data, type 11 with the status, type 6 with a nonzero
                // locationEnabledStatus, type 24 when there are notes, type 23 with the status,
                // then types 25, 26 and 27 for the pending ride.
                items.add(new BottomSheetItem(8, null));
                items.add(new BottomSheetItem(11, layout.rideStatus));
                int count = layout.locationEnabledStatus;
                if (count != 0) {
                    items.add(new BottomSheetItem(6, Integer.valueOf(count)));
                }
                // Starts as an empty list so there is a non-null value when there is no pending
                // ride; the next check also guards a null from getNotes.
                List<Note> notes = new ArrayList<>();
                RideStatus status = layout.rideStatus;
                if (status != null && status.getPendingRide() != null) {
                    notes = layout.rideStatus.getPendingRide().getNotes();
                }
                if (notes != null && notes.size() > 0) {
                    RideStatus noteStatus = layout.rideStatus;
                    if (noteStatus != null && noteStatus.getPendingRide() != null) {
                        items.add(new BottomSheetItem(24, layout.rideStatus.getPendingRide()));
                    }
                }
                items.add(new BottomSheetItem(23, layout.rideStatus));
                RideStatus currentStatus = layout.rideStatus;
                if (currentStatus != null && currentStatus.getPendingRide() != null) {
                    items.add(new BottomSheetItem(25, layout.rideStatus.getPendingRide()));
                    items.add(new BottomSheetItem(26, layout.rideStatus.getPendingRide().getAmountValue()));
                    // TextUtils.isEmpty covers both a null and an empty pickup note, and either
                    // one adds no item.
                    if (!TextUtils.isEmpty(layout.rideStatus.getPendingRide().getPickupNote())) {
                        items.add(new BottomSheetItem(27, layout.rideStatus.getPendingRide().getPickupNote()));
                    }
                }
            }
            layout.setAdapter(layout.new ItemAdapter(items, layout.getRecyclerView()));
        }
    }
}
