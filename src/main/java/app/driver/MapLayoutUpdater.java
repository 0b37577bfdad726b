/*
 * Lays out the home map around the bottom controls for a given pixel offset. It pads the Google
 * map so its content clears the ride control view and moves the go-online and my-location buttons
 * up by the offset. It also half-expands the bottom sheet the first time a non-pending ride is
 * seen and publishes the offset to HomeViewModel.locationStatusLive. It reads HomeFragment's
 * binding, statusManager, viewModel and goOnlineBottomMargin, so it must run after onViewCreated,
 * and it returns early without a binding or activity.
 */
package app.driver;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.GoogleMap;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.ui.main.MainActivity;
import com.cybedex.driver2.view.BottomSheetLayout;

import app.ui.views.ExpandSheetRunnable;

public class MapLayoutUpdater implements Runnable {

    public final HomeFragment homeFragment;

    public final int layoutOffset;

    public MapLayoutUpdater(final HomeFragment homeFragment, final int offset) {
        this.homeFragment = homeFragment;
        this.layoutOffset = offset;
    }

    @Override
    public void run() {
        if (homeFragment.binding == null) {
            return;
        }
        // Map bottom padding adds the ride control height only while that view is visible. With
        // layoutOffset 100 and a visible 240 px control the padding is 340; when the control is
        // hidden it is 100.
        int margin = homeFragment.binding.rideControlView.getMeasuredHeight();
        int offset = layoutOffset;
        if (homeFragment.binding.rideControlView.getVisibility() == View.VISIBLE) {
            offset += margin;
        }

        MainActivity mainActivity = (MainActivity) homeFragment.getActivity();
        if (mainActivity == null) {
            return;
        }
        GoogleMap map = mainActivity.googleMap;
        RideStatus ride = homeFragment.statusManager.rideStatusData.getValue();

        if (map != null) {
            int top = mainActivity.getResources().getDimensionPixelSize(R.dimen.google_map_top_padding);
            int fabSize = mainActivity.getResources().getDimensionPixelSize(R.dimen.android_fab_size);
            int right = mainActivity.getResources().getDimensionPixelSize(R.dimen.home_fragment_buttons_right_margin);
            // Right padding is the FAB size plus the buttons' right margin.
            mainActivity.setMapPadding(0, top, fabSize + right, offset);
        }

        // Only a ride with a non-null status other than "pending" counts, so ride is non-null
        // wherever hide is false below.
        boolean hide = true;
        if (ride != null) {
            if (ride.getStatus() != null && !ride.getStatus().equals("pending")) {
                hide = false;
            }
        }

        if (!hide) {
            // half-expand the bottom sheet only once per ride
            if (!ride.getHasSeenHalfExpandedBottomSheet()) {
                BottomSheetLayout bottomSheetLayout = homeFragment.binding.bottomSheet;
                bottomSheetLayout.post(new ExpandSheetRunnable(bottomSheetLayout));
                ride.setHasSeenHalfExpandedBottomSheet(true);
            }
        }

        if (homeFragment.binding != null) {
            // Button margins use layoutOffset alone, without the ride control height; with offset
            // 100, go-online sits goOnlineBottomMargin + 100 px from the bottom.
            ViewGroup.MarginLayoutParams goOnlineParams =
                    (ConstraintLayout.LayoutParams) homeFragment.binding.goOnline.getLayoutParams();
            goOnlineParams.setMargins(0, 0, 0, homeFragment.goOnlineBottomMargin + layoutOffset);
            homeFragment.binding.goOnline.setLayoutParams(goOnlineParams);
            ViewGroup.MarginLayoutParams myLocationParams =
                    (ConstraintLayout.LayoutParams) homeFragment.binding.myLocation.getLayoutParams();
            myLocationParams.setMargins(0, 0, 0,
                    (int) homeFragment.getResources().getDimension(R.dimen.home_fragment_help_button_margin_top) + layoutOffset);
            homeFragment.binding.myLocation.setLayoutParams(myLocationParams);
        }
        homeFragment.viewModel.locationStatusLive.setValue(layoutOffset);
    }
}
