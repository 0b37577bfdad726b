/*
 * Routes UI and task callbacks to an owner whose expected type depends on the callback. A ride
 * click in a daily-rides fragment posts a navigation event to ride details. A completed task in
 * the home fragment either records when the rate-app dialog was last seen or postpones it. A
 * confirm-dialog choice of 0 clears the signature pad. Each method casts the owner, so a wrong
 * owner type fails with a ClassCastException.
 */
package app.driver2;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.cybedex.common.model.NavigationEvent;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Ride;

import app.driver.HomeFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.rides.RideDetailsFragment;
import app.session.TimeProvider;
import app.signature.BaseConfirmDialog;
import app.signature.SignatureSheetFragment;
import app.ui.listeners.DailyRidesFragment;
import app.ui.screens.ListAdapter;
import app.ui.screens.MapViewModel;
import core.AppPreferences;
import dispatch.Dispatcher;
import timber.log.Timber;
import playcore.ipc.PreferencesHolder;

public final class RideEventHandler implements ImageCaptureUseCase.PictureTask.Listener, Dispatcher.Callback, BaseConfirmDialog.Listener, ListAdapter.OnItemClickListener, OnCompleteListener {
    public final Object owner;

    public RideEventHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onItemClick(Object obj) {
        DailyRidesFragment dailyRidesFragment = (DailyRidesFragment) this.owner;
        Ride ride = (Ride) obj;
        Timber.d("onItemClick: ride=" + ride);
        dailyRidesFragment.getString(R.string.ride_details_fragment_title, ride.getId());
        MapViewModel mapViewModel = dailyRidesFragment.viewModel4;
        // If the fragment's view model is not yet set, the click is ignored.
        if (mapViewModel != null) {
            String rideId = ride.getId();
            Bundle bundle = new Bundle();
            // The bundle carries the slide-in animation and the ride id for the destination
            // screen.
            bundle.putInt("animation", R.anim.fragment_slide_right);
            bundle.putString("rideId", rideId);
            NavigationEvent event = new NavigationEvent(RideDetailsFragment.class, bundle);
            mapViewModel.navigation.postValue(event);
        }
    }

    @Override
    public void onComplete(Task result) {
        HomeFragment homeFragment = (HomeFragment) this.owner;
        if (result.isSuccessful()) {
            // Lazily creates the shared preferences instance.
            if (AppPreferences.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                synchronized (AppPreferences.class) {
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences();
                    }
                }
            }
            PreferencesHolder preferenceStore = AppPreferences.instance;
            long now = TimeProvider.getInstance().currentTimeMillis();
            SharedPreferences.Editor editorEdit = ((SharedPreferences) preferenceStore.preferences).edit();
            editorEdit.putLong("rate_app_dialog_last_seen", now);
            // apply commits the edit in memory at once and writes it to disk asynchronously.
            editorEdit.apply();
        } else {
            homeFragment.postponeRateAppDialog();
        }
    }

    @Override
    public void onChoice(int choice) {
        SignatureSheetFragment signatureSheetFragment = (SignatureSheetFragment) this.owner;
        // Only choice 0 acts; any other choice leaves the pad, the waiting flag and the button
        // unchanged.
        if (choice == 0) {
            signatureSheetFragment.binding.signaturePad.clear();
            // The flag is cleared before updateSubmitButton so the button reflects the reset
            // state.
            signatureSheetFragment.waitingForNext = false;
            signatureSheetFragment.updateSubmitButton();
        }
    }
}
