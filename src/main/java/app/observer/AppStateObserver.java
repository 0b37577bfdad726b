/*
 * Handles two observed values, chosen by the type given at construction. Type 0 treats the target
 * as the application and the value as an active flag. Only an explicit false stops ride polling,
 * cancels any pending countdown, finishes the arrival countdown if one exists and clears location
 * updates; null or true does nothing. Other types treat the target as the home fragment and pass
 * the received list to its bottom sheet.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.MyleDriverApplication;

import app.driver.HomeFragment;

import java.util.List;

import app.binding.FragmentHomeBinding;

import app.map.RideManager;

public final class AppStateObserver implements Observer {


    public final int type;
    public final Object target;

    public AppStateObserver(Object obj, int type) {
        this.type = type;
        this.target = obj;

    }

    @Override
    public void onChanged(Object obj) {

        switch (type) {
            case 0:
                MyleDriverApplication application = (MyleDriverApplication) target;
                Boolean isActive = (Boolean) obj;
                if(isActive != null && !isActive) {
                    application.rideManager.stopPolling();
                    application.rideManager.cancelPendingCountdown();
                    RideManager.Countdown arrivalCountdown = application.rideManager.arrivalCountdown;
                    if (arrivalCountdown != null) {
                        arrivalCountdown.finish();
                    }
                    application.locationUpdateManager.clear();
                }
                return;

            default:
                HomeFragment homeFragment = (HomeFragment) target;
                List agreements = (List) obj;
                FragmentHomeBinding binding = homeFragment.binding;
                // With no binding, the agreements list is dropped.
                if (binding != null) {
                    binding.bottomSheet.setAgreements(agreements);
                }
                return;

        }
    }

}
