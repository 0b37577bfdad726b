/*
 * Sends device info whenever a non-null Integer differs from the application's cached value, and
 * then caches the new value.
 */
package app.observer;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.MyleDriverApplication;

import driver.repository.DriverRepository;

public final class ZoneChangeObserver implements Observer {

    public final MyleDriverApplication app;
    public final DriverRepository repository;

    public ZoneChangeObserver(MyleDriverApplication app, DriverRepository repository) {
        this.app = app;
        this.repository = repository;
    }

    @Override
    public void onChanged(Object obj) {
        MyleDriverApplication application = this.app;
        DriverRepository driverRepository = this.repository;
        Integer num = (Integer) obj;

        if (num != null && !num.equals(application.cachedValue)) {
            driverRepository.sendDeviceInfo(null);
        }

        // The value is cached even when it is null, so any later non-null value counts as a
        // change; for example, null followed by 5 triggers a send.
        application.cachedValue = num;
    }
}
