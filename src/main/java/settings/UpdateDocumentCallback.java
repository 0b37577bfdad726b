/*
 * Processes the server reply to a document update. A successful body's document is written to the
 * local document store, keeping the car link of any stored copy with the same id. A null body, an
 * error or an exception instead re-publishes the requested document through documentEvent.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.response.UpdateDocumentResponse;

import driver.repository.DocumentHolder;

import retrofit2.Response;

public class UpdateDocumentCallback extends ErrorHandlingCallback<UpdateDocumentResponse> {

    public final Document document;

    public final VehicleViewModel viewModel;

    public UpdateDocumentCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError, Document document) {
        super(mapViewModel, showProgress, handleErrors, null);
        this.viewModel = vehicleViewModel;
        this.document = document;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Observers receive the unchanged request document, the same value sent for a null body.
        this.viewModel.documentEvent.setValue(this.document);
    }

    @Override
    public void onException(Throwable th) {
        this.viewModel.documentEvent.setValue(this.document);
    }

    @Override
    public void onSuccess(Response<UpdateDocumentResponse> response) {
        response.code();
        UpdateDocumentResponse body = response.body();
        if (body != null) {
            body.toString();
            Document document = body.getDocument();
            DocumentHolder store = this.viewModel.driverRepository.documentStore;
            // Keep the car link of the stored copy, if it has one.
            Document storeCar = store.documentStore.getById(document.getId());
            if (storeCar != null) {
                storeCar.toString();
                if (storeCar.getCarId() != null) {
                    document.setCarId(storeCar.getCarId());
                }
            }
            // The insert runs directly on the callback's thread, unlike the threaded inserts in
            // the other callbacks.
            store.documentStore.insertAll(java.util.Collections.singletonList(document));
            // Returning here skips the documentEvent below, so observers hear about the document
            // only when the update did not go through.
            return;
        }
        this.viewModel.documentEvent.setValue(this.document);
    }
}
