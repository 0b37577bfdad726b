/*
 * Keeps the latest heatmap points in a LiveData and fetches them from the driver API. fetchHeatmap
 * runs only when pollingState is null or 0, a user is logged in and no earlier request is pending.
 * Its callback publishes the points and clears loading and requestInFlight on success, error and
 * exception alike. HeatmapPollTask drives repeated fetches by re-posting itself on handler, and it
 * sets loading when it skips a fetch.
 */
package app.map;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.cybedex.common.model.api.HeatmapPoint;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.response.GetHeatmapResponse;

import java.util.List;

import app.network.ErrorHandlingCallback;
import app.session.SessionManager;
import driver.repository.DriverRepository;
import retrofit2.Response;

public class HeatmapManager {

    public static HeatmapManager instance;
    public final MutableLiveData<List<HeatmapPoint>> heatmapPoints = new MutableLiveData<>();
    public boolean loading;
    public boolean requestInFlight;
    public Runnable refreshTask;
    public Integer pollingState;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * first calls getInstance.
     */
    public final Handler handler = new Handler();

    public static HeatmapManager getInstance() {
        if (instance == null) {
            synchronized (HeatmapManager.class) {
                if (instance == null) {
                    instance = new HeatmapManager();
                }
            }
        }
        return instance;
    }

    public void fetchHeatmap() {
        if (this.pollingState != null && this.pollingState != 0) {
            return;
        }
        SessionManager sessionManager = SessionManager.getInstance();
        if (!sessionManager.isLoggedIn()) {
            return;
        }
        // Set before enqueueing, so a second call made while a response is pending returns here;
        // every callback path resets it.
        if (requestInFlight) return;
        requestInFlight = true;
        DriverRepository.getInstance()
                .api
                .getHeatmap()
                .enqueue(
                        new ErrorHandlingCallback<GetHeatmapResponse>(null, false, false, null) {
                            @Override public void onSuccess(Response<GetHeatmapResponse> response) {
                                response.code();
                                GetHeatmapResponse getHeatmapResponse = response.body();
                                // A null body or a missing heatmap leaves the previously published
                                // points in place, though the flags are still cleared.
                                if (getHeatmapResponse != null && getHeatmapResponse.getHeatmap() != null) {
                                    heatmapPoints.setValue(getHeatmapResponse.getHeatmap().getData());
                                }
                                HeatmapManager.this.loading = false;
                                requestInFlight = false;
                            }
                            @Override public void onError(ErrorResponse errorResponse) {
                                HeatmapManager.this.loading = false;
                                requestInFlight = false;
                            }
                            @Override public void onException(Throwable t) {
                                HeatmapManager.this.loading = false;
                                requestInFlight = false;
                            }
                        });
    }
}
