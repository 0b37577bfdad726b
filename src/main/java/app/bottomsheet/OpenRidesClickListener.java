/*
 * Opens the rides activity showing the route request fragment when clicked. It starts from the
 * owning routes card's activity and passes no arguments.
 */
package app.bottomsheet;

import android.view.View;

import com.cybedex.driver2.ui.rides.RidesComponentActivity;

import app.rides.RequestRouteFragment;

/**
 * Opens the rides screen with the route request fragment.
 */
public class OpenRidesClickListener implements View.OnClickListener {

    public final RoutesCardView owner;

    public OpenRidesClickListener(RoutesCardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        RidesComponentActivity.start(owner.getActivity(), RequestRouteFragment.class.getCanonicalName(), null);
    }
}
