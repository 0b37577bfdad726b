/*
 * Refreshes the service's location manager, then posts itself again on the service handler, so the
 * refresh repeats every intervalMillis.
 */
package app.location;

import com.cybedex.driver2.service.ForegroundLocationService;

public class PeriodicLocationTask implements Runnable {
    public final ForegroundLocationService service;
    public final long intervalMillis;

    public PeriodicLocationTask(ForegroundLocationService service, long intervalMillis) {
        this.service = service;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        service.locationManager.refresh();
        service.handler.postDelayed(this, intervalMillis);
    }
}
