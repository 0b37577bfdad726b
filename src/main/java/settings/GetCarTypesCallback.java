/*
 * Loads the car types for the add-car flow. A successful body publishes its car types and
 * navigates to AddCarPageTwoFragment with a right-slide animation. Errors and exceptions publish
 * an empty list and stay on the current screen.
 */
package settings;

import android.os.Bundle;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.NavigationEvent;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.response.GetCarTypesResponse;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Response;

public class GetCarTypesCallback extends ErrorHandlingCallback<GetCarTypesResponse> {

    public final VehicleViewModel viewModel;

    public GetCarTypesCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError) {
        super(mapViewModel, showProgress, handleErrors, null);
        this.viewModel = vehicleViewModel;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // On failure, observers get an empty list rather than null.
        this.viewModel.carTypes.setValue(new ArrayList<>());
    }

    @Override
    public void onException(Throwable th) {
        this.viewModel.carTypes.setValue(new ArrayList<>());
    }

    @Override
    public void onSuccess(Response<GetCarTypesResponse> response) {
        response.code();
        GetCarTypesResponse getCarTypesResponse = response.body();
        // A null body publishes nothing and does not navigate.
        if (getCarTypesResponse != null) {
            getCarTypesResponse.toString();
            this.viewModel.carTypes.setValue(getCarTypesResponse.getCarTypes());
            // VehicleViewModel is used as a MapViewModel here to reach its navigation event.
            MapViewModel mapViewModel = this.viewModel;
            Objects.requireNonNull(mapViewModel);
            Bundle bundle = new Bundle();
            // The Bundle carries the enter animation under the key "animation" for whatever
            // handles the NavigationEvent.
            bundle.putInt("animation", R.anim.fragment_slide_right);
            mapViewModel.navigation.setValue(new NavigationEvent(AddCarPageTwoFragment.class, bundle));
        }
    }
}
