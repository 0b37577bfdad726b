/*
 * Handles the server reply to adding a car. A car returned on success, or one carried inside an
 * "already added" error body, is saved by a CarUpdateTask on a new thread, and the model is set to
 * loading. Success also refetches the account and the next rides. Every outcome ends in
 * navigation: errors and exceptions go to the vehicle screen, and success goes to the car list
 * with a dismiss event.
 */
package settings;

import android.text.TextUtils;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.google.gson.Gson;
import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.Car;
import com.cybedex.driver2.model.api.response.AddCarErrorResponse;
import com.cybedex.driver2.model.api.response.AddCarResponse;

import driver.repository.CarHolder;
import driver.repository.CarUpdateTask;

import java.util.Objects;

import retrofit2.Response;

public class AddCarCallback extends ErrorHandlingCallback<AddCarResponse> {

    /**
     * Its repository, navigation and events are what each result updates.
     */
    public final VehicleViewModel viewModel;

    /**
     * VehicleViewModel is itself a MapViewModel, so a caller may pass the same object for both
     * parameters.
     */
    public AddCarCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError) {
        super(mapViewModel, showProgress, handleErrors, customResponseError);
        this.viewModel = vehicleViewModel;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        AddCarErrorResponse addCarErrorResponse;
        // rawBody comes from the base class; an empty or null body goes straight to navigation.
        String str = this.rawBody;
        Car car = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                // A body that Gson cannot parse is treated like one without a car, so the flow
                // still ends on the vehicle screen.
                addCarErrorResponse = (AddCarErrorResponse) new Gson().fromJson(str, AddCarErrorResponse.class);
            } catch (Exception e2) {
                e2.toString();
                addCarErrorResponse = null;
            }
            // A car that is already registered is stored locally anyway.
            if (addCarErrorResponse != null && addCarErrorResponse.isCarAlreadyAdded()) {
                car = addCarErrorResponse.getCar();
                if (car != null) {
                    addCarErrorResponse.toString();
                    CarHolder carStore = this.viewModel.driverRepository.carStore;
                    Objects.requireNonNull(carStore);
                    new Thread(new CarUpdateTask(carStore, car)).start();
                    this.viewModel.setLoading(true);
                }
            }
        }
        // Navigation happens right after any save thread is started, not after the save finishes.
        this.viewModel.openVehicleScreen();
    }

    @Override
    public void onException(Throwable th) {
        this.viewModel.openVehicleScreen();
    }

    @Override
    public void onSuccess(Response<AddCarResponse> response) {
        response.code();
        AddCarResponse body = response.body();
        if (body != null) {
            body.toString();
            Car car = body.getCar();
            if (car != null) {
                CarHolder carStore = this.viewModel.driverRepository.carStore;
                Objects.requireNonNull(carStore);
                new Thread(new CarUpdateTask(carStore, car)).start();
                this.viewModel.setLoading(true);
                // These refreshes happen only when the success body carries a car.
                this.viewModel.driverRepository.fetchAccount();
                this.viewModel.driverRepository.fetchNextRides();
            }
        }
        this.viewModel.openCarListScreen();
        // The dismiss event is sent even when the body or its car is null.
        this.viewModel.dismissEvent.setValue(Boolean.TRUE);
    }
}
