/*
 * Holds home-screen state at activity scope: map layers, camera position, online and location
 * status LiveData, and one-shot events. It listens to shared preference changes, so a new
 * map_layers value restarts or stops heatmap polling through HeatmapManager. Each camera move is
 * saved as JSON so the constructor can restore it. setOnlineStatus sends the online or offline
 * request and writes the resulting driver status to the repository, putting back the previous
 * status on failure.
 */
package app.driver;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.gson.Gson;
import com.cybedex.common.model.api.response.BaseResponse;
import com.cybedex.driver2.model.api.response.AccountResponse;
import com.cybedex.common.model.api.response.ErrorResponse;

import unnamed.PreferenceWriter;

import account.DriverViewModel;
import app.map.HeatmapManager;
import app.map.HeatmapPollTask;
import app.network.ErrorHandlingCallback;
import app.util.SingleLiveEvent;
import heatmap.GradientColors;
import retrofit2.Response;

public class HomeViewModel extends DriverViewModel implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final MutableLiveData<Integer> onlineStatusLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> mapLayersLive;
    public final SingleLiveEvent<Boolean> goOnlineEvent;
    public final MutableLiveData<Integer> locationStatusLive;
    /** A TRUE value makes the offer screen clear the pending offer. */
    public final SingleLiveEvent<Boolean> acceptEvent = new SingleLiveEvent<>();

    /**
     * Registers for preference changes, applies the stored layers, then restores the camera. The
     * fallback is the default position serialized with Gson, so a missing key and a stored value
     * decode the same way.
     */
    public HomeViewModel() {
        ((SharedPreferences) preferences.preferences).registerOnSharedPreferenceChangeListener(this);
        mapLayersLive = new MutableLiveData<>();
        goOnlineEvent = new SingleLiveEvent<>();
        locationStatusLive = new MutableLiveData<>();

        applyMapLayers(preferences.getMapLayers());

        // restore the saved camera position, falling back to the default one
        String defaultPosition = new Gson().toJson(GradientColors.defaultCameraPosition);
        String savedPosition = ((SharedPreferences) preferences.preferences).getString("map_camera_position", defaultPosition);
        mapState.setCameraPosition(new Gson().fromJson(savedPosition, CameraPosition.class));
    }

    @Override
    public void onCameraMoved(CameraPosition position) {
        mapState.setCameraPosition(position);
        String json = new Gson().toJson(position);
        PreferenceWriter.putString((SharedPreferences) preferences.preferences, "map_camera_position", json);
    }

    /**
     * Sets status 1 before the call when going online. A success with a body sets 2 for online or
     * 0 for offline, and a null body leaves the status as it was. The account refresh runs only
     * when refresh is true.
     */
    public void setOnlineStatus(final boolean goOnline, final boolean refresh) {
        if (goOnline) {
            driverRepository.setDriverStatus(1);
        }
        driverApi.updateAccountState(goOnline).enqueue(new ErrorHandlingCallback<BaseResponse>(this, !goOnline, true, null) {

            @Override
            public void onSuccess(final Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    driverRepository.setDriverStatus(goOnline ? 2 : 0);
                }
                if (refresh) {
                    refreshAccount();
                }
            }

            @Override
            public void onError(final ErrorResponse response) {
                // Server replies saying the driver is already offline or online set 0 or 2 to
                // match. Any other error, or a null one, puts back the state from before the
                // request; a failed go-online, for example, sets 0.
                if (response != null) {
                    String body = response.getBody();
                    if (body != null && body.equalsIgnoreCase("You are already Offline")) {
                        driverRepository.setDriverStatus(0);
                    } else if (body != null && body.equalsIgnoreCase("You are already Online")) {
                        driverRepository.setDriverStatus(2);
                    } else {
                        driverRepository.setDriverStatus(goOnline ? 0 : 2);
                    }
                } else {
                    driverRepository.setDriverStatus(goOnline ? 0 : 2);
                }
                if (refresh) {
                    refreshAccount();
                }
            }

            // Network failures put back the previous state the same way but never refresh the
            // account.
            @Override
            public void onException(final Throwable throwable) {
                driverRepository.setDriverStatus(goOnline ? 0 : 2);
            }
        });
    }

    public void refreshAccount() {
        // Same app version as DriverRepository.fetchAccount sends.
        driverApi.getAccount("4.3.8").enqueue(new ErrorHandlingCallback<AccountResponse>(this, false, true, null) {

            @Override
            public void onSuccess(final Response<AccountResponse> response) {
                driverRepository.fetchAccount();
            }

            @Override
            public void onError(final ErrorResponse response) {
            }

            @Override
            public void onException(final Throwable throwable) {
            }
        });
    }

    /**
     * Bit 0 of layers turns the heatmap on, so 1 or 3 starts polling and 0 or 2 stops it. Both
     * branches first cancel the stored refresh task and clear points and loading. A re-apply
     * therefore replaces the earlier task instead of adding one, and the new HeatmapPollTask is
     * posted at once and kept for the next cancel.
     */
    public final void applyMapLayers(int layers) {
        mapLayersLive.setValue(layers);

        HeatmapManager heatmapManager = HeatmapManager.getInstance();

        boolean showHeatmap = ((layers & 1) != 0);

        if (showHeatmap) {
            if (heatmapManager.refreshTask != null) {
                heatmapManager.handler.removeCallbacks(heatmapManager.refreshTask);
            }
            heatmapManager.heatmapPoints.setValue(null);
            heatmapManager.loading = false;
            HeatmapPollTask pollTask = new HeatmapPollTask(heatmapManager, 300000L);
            heatmapManager.refreshTask = pollTask;
            heatmapManager.handler.post(pollTask);
        } else {
            if (heatmapManager.refreshTask != null) {
                heatmapManager.handler.removeCallbacks(heatmapManager.refreshTask);
            }
            heatmapManager.heatmapPoints.setValue(null);
            heatmapManager.loading = false;
        }
    }

    /**
     * Writes status to onlineStatusLive and to HeatmapManager.pollingState. When the heatmap is
     * marked loading and status is 0, it is fetched right away.
     */
    public void setLocationStatus(int status) {
        onlineStatusLive.setValue(status);

        HeatmapManager heatmapManager = HeatmapManager.getInstance();

        heatmapManager.pollingState = status;
        if (heatmapManager.loading && heatmapManager.pollingState == 0) {
            heatmapManager.fetchHeatmap();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the map_layers key re-applies layers, and the new value is read through this
        // model's own preferences.
        if ("map_layers".equals(key))
            applyMapLayers(this.preferences.getMapLayers());
    }
}
