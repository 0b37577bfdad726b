/*
 * Receives the delete-account dialog's choice and, on yes, starts the delete request through the
 * fragment's view model.
 */
package profile;

import app.signature.DeleteAccountDialog;
import settings.EditAccountFragment;
import settings.ResetCallback;
import settings.VehicleViewModel;

/**
 * The answer to the delete-account question: yes (0) asks the server to delete the account, which
 * then logs the driver out; no (1) leaves everything as it is.
 */
public class DeleteAccountHandler implements DeleteAccountDialog.Listener {
    public final EditAccountFragment fragment;

    public DeleteAccountHandler(EditAccountFragment fragment) {
        this.fragment = fragment;
    }

    public void onChoice(int choice) {
        VehicleViewModel viewModel = fragment.viewModel;
        // Any choice other than 0, or a fragment with no view model yet, does nothing.
        if (choice == 0 && viewModel != null) {
            // The request is queued asynchronously, and the same view model is passed to
            // ResetCallback twice.
            viewModel.driverApi.deleteAccount().enqueue(new ResetCallback(viewModel, viewModel, true, true, null));
        }
    }
}
