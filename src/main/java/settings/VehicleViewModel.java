/*
 * Shared view model for the vehicle, document and payment settings screens. It holds LiveData for
 * the selected car and document, the loading and car-active state, and several one-shot events,
 * and it turns selections into NavigationEvents that carry a slide-right animation. It inherits
 * driverApi, navigation and the driver repository from DriverViewModel and sets the API clients
 * from the application component at construction. Callbacks and listeners in this package pass it
 * as both view model and MapViewModel controller and write their results back into these fields.
 */
package settings;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import account.DriverViewModel;
import api.AuthApi;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.CarType;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.response.UploadImageResponse;
import component.AppComponent;
import app.location.LocationRepository;
import app.util.SingleLiveEvent;

import java.util.List;

public class VehicleViewModel extends DriverViewModel {

    /** The dismissEvent value that AddCarCallback posts once a car is added. */
    public static final Boolean CODE_SUBMIT_SUCCESS = Boolean.TRUE;

    public AuthApi authApi;

    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Car> selectedCar = new MutableLiveData<>();
    public final MutableLiveData<Bundle> navigationBundle = new MutableLiveData<>();
    public final MutableLiveData<Document> selectedDocument = new MutableLiveData<>();
    /**
     * Read by CarOptionsClickListener, where only an explicit false blocks the activate request.
     */
    public final MutableLiveData<Boolean> isCarActive = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> dialogEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Document> documentEvent = new SingleLiveEvent<>();
    public final MutableLiveData<UploadImageResponse> uploadResult = new MutableLiveData<>();
    public final MutableLiveData<LocationRepository.LocationItem> photoState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> dismissEvent = new SingleLiveEvent<>();
    public final MutableLiveData<List<CarType>> carTypes = new MutableLiveData<>();

    public VehicleViewModel() {
        // The application instance must exist before this view model is built, and its component
        // must be an AppComponent for the cast to succeed.
        AppComponent component = ((AppComponent) MyleDriverApplication.instance.getComponent());
        driverApi = component.driverApiProvider.get();
        authApi = component.authApiProvider.get();
    }

    /**
     * Opens AddCarPageOneFragment, the first add-car page.
     */
    public void openCarListScreen() {
        Bundle bundle = new Bundle();
        bundle.putInt("animation", R.anim.fragment_slide_right);
        NavigationEvent visibleNavigationEvent = new NavigationEvent(AddCarPageOneFragment.class, bundle);
        navigation.setValue(visibleNavigationEvent);
    }

    public void openVehicleScreen() {
        Bundle bundle = new Bundle();
        bundle.putInt("animation", R.anim.fragment_slide_right);
        NavigationEvent visibleNavigationEvent = new NavigationEvent(CarsFragment.class, bundle);
        navigation.setValue(visibleNavigationEvent);
    }

    /**
     * setValue is LiveData's main-thread setter, so callers such as InsertedObserver must run on
     * the main thread.
     */
    public void setLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    public void selectCar(Car car) {
        selectedCar.setValue(car);
        // A null car clears the selection without fetching or navigating. Otherwise the full car
        // is requested with GetCarCallback while CarDetailsFragment opens at once, with the passed
        // car already selected.
        if(car != null) {
            driverApi.getCar(car.getId()).enqueue(new GetCarCallback(this, this, true, true, null));

            Bundle bundle = new Bundle();
            bundle.putInt("animation", R.anim.fragment_slide_right);

            NavigationEvent visibleNavigationEvent = new NavigationEvent(CarDetailsFragment.class, bundle);
            navigation.setValue(visibleNavigationEvent);
        }
    }

    public void selectDocument(Document document, boolean isCarDocument) {
        // Unlike selectCar, this navigates even for a null document. isCarDocument travels in the
        // bundle for DocumentFragment.
        selectedDocument.setValue(document);

        Bundle bundle = new Bundle();
        bundle.putInt("animation", R.anim.fragment_slide_right);
        bundle.putBoolean("isCarDocument", isCarDocument);

        NavigationEvent visibleNavigationEvent = new NavigationEvent(DocumentFragment.class, bundle);
        navigation.setValue(visibleNavigationEvent);
    }
}
