/*
 * Builds the driver view model on top of the map view model from three shared objects: the driver
 * API taken from the application's component, the driver repository singleton and the preferences
 * singleton. All three are fetched once, in the constructor. The view model keeps whatever those
 * sources return at that moment and never looks them up again.
 */
package account;

import app.ui.screens.MapViewModel;

import api.DriverApi;

import com.cybedex.driver2.MyleDriverApplication;

import core.AppPreferences;

import driver.repository.DriverRepository;

import component.AppComponent;

public class DriverViewModel extends MapViewModel {
    public final AppPreferences preferences;
    public DriverApi driverApi;
    public final DriverRepository driverRepository;

    public DriverViewModel() {
        // Requires MyleDriverApplication.instance to be set before this view model is constructed.
        this.driverApi = ((AppComponent)MyleDriverApplication.instance.getComponent()).driverApiProvider.get();
        this.driverRepository = DriverRepository.getInstance();
        // The same double-checked creation used in AccountFragment ensures the read below sees an
        // instance.
        if(AppPreferences.instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a preferences object.
            synchronized(AppPreferences.class) {
                if(AppPreferences.instance == null) {
                    AppPreferences.instance = new AppPreferences();
                }
            }
        }
        // Read after the block, so this holds the one shared instance whichever thread created it.
        this.preferences = AppPreferences.instance;
    }
}
