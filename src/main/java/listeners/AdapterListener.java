/*
 * Forwards a tap on a document row to the LicensesFragment's view model.
 */
package listeners;

import com.cybedex.driver2.model.api.Document;

import app.ui.screens.ListAdapter;
import settings.LicensesFragment;
import settings.VehicleViewModel;

/**
 * A tap on one of the driver's own documents opens it (not a car's document).
 */
public class AdapterListener implements ListAdapter.OnItemClickListener {
    public final LicensesFragment fragment;

    public AdapterListener(LicensesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object object) {
        VehicleViewModel viewModel = fragment.viewModel;
        // The fragment's viewModel may not be set yet; a tap before then does nothing.
        if (viewModel != null) {
            // Items must be Document objects, or the cast throws ClassCastException.
            viewModel.selectDocument((Document) object, false);
        }
    }
}
