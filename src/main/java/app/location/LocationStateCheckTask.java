package app.location;

import com.cybedex.driver2.service.ForegroundLocationService;

import app.map.NotificationHelper;

public class LocationStateCheckTask implements Runnable {
    public final ForegroundLocationService service;

    public LocationStateCheckTask(ForegroundLocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        boolean canNotify = NotificationHelper.getInstance().canNotify();
        // Sends the device info again only when the notification result differs from the
        // previous check.
        if (service.unusedFlag != canNotify) {
            service.accountHolder.sendDeviceInfo(null);
        }
        service.unusedFlag = canNotify;
        // Repeats every 10 seconds.
        service.handler.postDelayed(this, 10_000);
    }
}
