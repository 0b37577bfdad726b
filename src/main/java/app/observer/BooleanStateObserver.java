package app.observer;

import androidx.lifecycle.Observer;

import com.cybedex.driver2.MyleDriverApplication;

import driver.repository.DriverRepository;

public final class BooleanStateObserver implements Observer {

    public final MyleDriverApplication app;
    public final DriverRepository repository;

    public BooleanStateObserver(MyleDriverApplication app, DriverRepository repository) {
        this.app = app;
        this.repository = repository;
    }

    @Override
    public void onChanged(Object obj) {
        MyleDriverApplication application = this.app;
        DriverRepository driverRepository = this.repository;
        Boolean bool = (Boolean) obj;

        // Device info is sent only for a non-null false that differs from permissionGranted. This
        // observer never updates permissionGranted.
        if(bool != null && bool != application.permissionGranted && !bool){
            driverRepository.sendDeviceInfo(null);
        }

    }
}
