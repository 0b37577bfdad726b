/*
 * Click handler chosen by action code: 0 sends onboarding straight to RegisterFragment, 1 asks the
 * driver API to accept the currently pending ride, and any other code focuses a
 * ForceShowKeyboardEditText and opens its keyboard. The target must be of the type matching its
 * code, or the click throws ClassCastException.
 */
package app.referral;

import android.view.View;

import app.driver.HomeViewModel;
import app.map.RideManager;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.view.ForceShowKeyboardEditText;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.ui.main.RideRequestActivity;

import driver.repository.DriverRepository;
import driver.repository.ProgressBaseResponseCallback;

import java.util.Objects;

public final class ReferralClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ReferralClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                MapViewModel mapViewModel = onboardingFragment.onboardingViewModel;
                // Unlike the next-step button, this path requires the view model and throws
                // NullPointerException when it is null.
                Objects.requireNonNull(mapViewModel);
                NavigationEvent event = new NavigationEvent(RegisterFragment.class);
                mapViewModel.navigation.setValue(event);
                return;
            }
            case 1: {
                RideRequestActivity rideRequestActivity = (RideRequestActivity) target;
                RideManager rideManager = rideRequestActivity.rideRequestRepository;
                HomeViewModel viewModel = rideRequestActivity.viewModel;
                RideStatus status = rideManager.pendingRideStatusData.getValue();
                // With no ride status or no pending ride, nothing is sent and nothing is shown.
                if (status != null) {
                    PendingRide pendingRide = status.getPendingRide();
                    if (pendingRide != null) {
                        String id = pendingRide.getId();
                        DriverRepository driverRepository = rideManager.rideRepository;
                        Objects.requireNonNull(driverRepository);
                        // Only one request at a time
                        if (!driverRepository.requestPending) {
                            // The flag is raised before enqueue, so further taps do nothing while
                            // it stays set.
                            driverRepository.requestPending = true;
                            // The ride id comes from the status at click time, not from when the
                            // listener was made.
                            driverRepository.api.acceptRide(id).enqueue(new ProgressBaseResponseCallback(driverRepository, viewModel, true, true, null, true));
                        }
                    }
                }
                return;
            }
            default: {
                ForceShowKeyboardEditText forceShowKeyboardEditText = (ForceShowKeyboardEditText) target;
                // Focus comes first so the keyboard attaches to this field.
                forceShowKeyboardEditText.requestFocus();
                forceShowKeyboardEditText.showKeyboard();
                return;
            }
        }
    }
}
