/*
 * Shared UI state for the map screens: the map state object plus LiveData channels for navigation,
 * events, busy state, toolbar, menu clicks, visibility, route overlay and readiness. Most channels
 * are SingleLiveEvent instances, while visibility and route overlay are plain MutableLiveData.
 */
package app.ui.screens;

import android.view.MenuItem;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.credentials.StringTriple;
import app.util.SingleLiveEvent;

import com.google.android.gms.maps.model.CameraPosition;
import com.cybedex.common.model.ActivityToolbar;
import com.cybedex.common.model.Event;
import com.cybedex.common.model.MapState;
import com.cybedex.common.model.NavigationEvent;

public class MapViewModel extends ViewModel {

    public final MapState mapState = new MapState();
    public final SingleLiveEvent<NavigationEvent> navigation = new SingleLiveEvent<>();
    public final SingleLiveEvent<NavigationEvent> backNavigation = new SingleLiveEvent<>();
    public final SingleLiveEvent<Event> events = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> busy = new SingleLiveEvent<>();
    /**
     * Typed as MutableLiveData, but the instance is a SingleLiveEvent like the other event
     * channels.
     */
    public final MutableLiveData<ActivityToolbar> toolbar = new SingleLiveEvent<>();
    public final SingleLiveEvent<MenuItem> menuItemClicks = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> visible = new MutableLiveData<>();
    public final MutableLiveData<StringTriple> routeOverlay = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> ready = new SingleLiveEvent<>();
    public final SingleLiveEvent<Event> messages = new SingleLiveEvent<>();

    public void setBusy(final boolean state) {
        busy.setValue(state);
    }

    public CameraPosition cameraPosition() {
        // Returns whatever camera position the map state last stored; this class keeps no copy of
        // its own.
        return mapState.getCameraPosition();
    }

    public void onCameraMoved(final CameraPosition cameraPosition) {
    }

}
