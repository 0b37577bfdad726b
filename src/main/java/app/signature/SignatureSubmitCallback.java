package app.signature;

import app.ui.screens.ListAdapter;
import app.location.LocationRepository;
import settings.VehicleViewModel;

/**
 * Click handler for a location list. Every item must be a LocationRepository.LocationItem, or the
 * cast throws.
 */
public class SignatureSubmitCallback implements ListAdapter.OnItemClickListener {

    public final StateSelectSheet fragment;

    public SignatureSubmitCallback(StateSelectSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item) {
        VehicleViewModel options = fragment.viewModel;
        // The location is stored in the view model's photoState before the sheet is dismissed.
        LocationRepository.LocationItem location = (LocationRepository.LocationItem) item;
        options.photoState.setValue(location);
        fragment.dismiss();
    }
}
