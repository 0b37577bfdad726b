/*
 * On a click, requests the car types for the fragment's selected location. The reply goes to
 * GetCarTypesCallback, which moves on to the second page on success.
 */
package settings;

import android.view.View;

import app.location.LocationRepository;

import kotlin.jvm.internal.Intrinsics;

public final class SubmitClickListener implements View.OnClickListener {

    public final AddCarPageOneFragment owner;

    @Override
    public final void onClick(final View view) {
        final AddCarPageOneFragment addCarPageOneFragment = this.owner;
        Intrinsics.checkNotNullParameter(addCarPageOneFragment, "this$0");
        final VehicleViewModel viewModel = addCarPageOneFragment.viewModel;
        if (viewModel != null) {
            final LocationRepository.LocationItem selectedLocation = addCarPageOneFragment.selectedLocation;
            // With no location selected, the request is sent with a null id.
            final String locationId = (selectedLocation == null) ? null : selectedLocation.id;
            // The same view model fills both the vehicle and the map roles, and both progress
            // display and error handling are turned on.
            viewModel.driverApi.getCarTypes(locationId).enqueue(new GetCarTypesCallback(viewModel, viewModel, true, true, null));
        }
    }

    public SubmitClickListener(AddCarPageOneFragment owner) {
        this.owner = owner;
    }

}
