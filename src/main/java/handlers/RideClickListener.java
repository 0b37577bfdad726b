/*
 * Turns a tap on a rides-list row into a ride details sheet built from the fragment's
 * ridesViewModel.
 */
package handlers;

import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Stop;

import app.rides.RidesListFragment;
import app.signature.RideDetailsSheet;
import app.ui.screens.ListAdapter;

/**
 * Opens the ride details sheet for a tapped row: a next or pool ride by its id, a stop by its
 * position in the stop list. The list fragment keeps the sheet, and closes it when it pauses.
 */
public final class RideClickListener implements ListAdapter.OnItemClickListener {
    public final RidesListFragment fragment;

    public RideClickListener(RidesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item) {
        RideDetailsSheet sheet;
        if (item instanceof PendingRide) {
            // Pending rides, next and pool alike, are looked up by their id, with the flag true.
            sheet = RideDetailsSheet.create(((PendingRide) item).getId(), true, fragment.ridesViewModel);
        } else if (item instanceof Stop) {
            // Stops have no id here. Their list index is passed as text, for example idx 2 becomes
            // "2", with the flag false.
            sheet = RideDetailsSheet.create(String.valueOf(((Stop) item).getIdx()), false, fragment.ridesViewModel);
        } else {
            // Rows of any other type are ignored and no sheet opens.
            return;
        }
        // Stored before show(), so the fragment holds the sheet as soon as it is visible.
        fragment.loadTask = sheet;
        sheet.show(fragment.requireActivity());
    }
}
