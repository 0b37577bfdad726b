/*
 * A Runnable that builds the sheet's row list and installs a fresh adapter for it. The first row
 * is type 8 with no data, followed by types 14 through 22, each carrying sheet.ride.
 */
package app.tasks;

import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.driver2.view.BottomSheetLayoutRideDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the ride details sheet with its rows once a ride is set: the handle, then summary, start,
 * destination, car, rider, receipt, tolls, tip and total, each bound from the sheet's ride.
 */
public final class ShowRideDetailsTask implements Runnable {
    public final BottomSheetLayoutRideDetails sheet;
    public final int kind;

    public ShowRideDetailsTask(BottomSheetLayoutRideDetails sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        List<BottomSheetItem> items = new ArrayList<>();
        items.add(new BottomSheetItem(8, null));
        // The bounds are inclusive, which gives nine rows, 14 through 22.
        for (int type = 14; type <= 22; type++) {
            // Every row gets the ride as it stands when run executes, so the ride must be set
            // before the task runs.
            items.add(new BottomSheetItem(type, sheet.ride));
        }
        // sheet.new creates the inner adapter tied to this particular sheet.
        sheet.setAdapter(sheet.new RideDetailsAdapter(items, sheet.recyclerView));
    }
}
