package app.map;

import com.cybedex.driver2.MyleDriverApplication;

/**
 * Reposts itself on manager.handler after every run, whether or not it fetched; removing it from
 * the handler is the only way to stop it.
 */
public class HeatmapPollTask implements Runnable {

    public final HeatmapManager manager;

    public final long intervalMillis;

    public HeatmapPollTask(HeatmapManager manager, long intervalMillis) {
        this.manager = manager;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        // Unlike fetchHeatmap, a null pollingState blocks here; a fetch also needs the app in the
        // foreground and no current or pending ride status.
        if (this.manager.pollingState != null && this.manager.pollingState == 0
                && MyleDriverApplication.instance.inForeground
                && RideManager.getInstance().rideStatusData.getValue() == null
                && RideManager.getInstance().pendingRideStatusData.getValue() == null) {
            manager.fetchHeatmap();
        } else {
            this.manager.loading = true;
        }
        manager.handler.postDelayed(this, intervalMillis);
    }
}
