/*
 * Stores a fetched car and its documents locally and publishes whether the documents are valid.
 * The car is inserted directly on the calling thread. The documents are tagged with the car's id
 * and inserted by a ListInsertTask on a new thread. Errors and exceptions change nothing.
 */
package settings;

import app.network.ErrorHandlingCallback;
import app.ui.screens.MapViewModel;

import com.cybedex.common.model.CustomResponseError;
import com.cybedex.common.model.api.response.ErrorResponse;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.response.GetCarResponse;

import driver.repository.ListInsertTask;
import driver.repository.DocumentHolder;

import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public class GetCarCallback extends ErrorHandlingCallback<GetCarResponse> {

    public final VehicleViewModel viewModel;

    public GetCarCallback(VehicleViewModel vehicleViewModel, MapViewModel mapViewModel, boolean showProgress, boolean handleErrors, CustomResponseError customResponseError) {
        super(mapViewModel, showProgress, handleErrors, null);
        this.viewModel = vehicleViewModel;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onException(Throwable th) {
    }

    @Override
    public void onSuccess(Response<GetCarResponse> response) {
        response.code();
        GetCarResponse body = response.body();
        if (body != null) {
            body.toString();
            // The body must carry a car, because its id is read again below to link the documents.
            this.viewModel.driverRepository.carStore.carStore.insert(body.getCar());
            List<Document> documents = body.getDocuments();
            DocumentHolder store = this.viewModel.driverRepository.documentStore;
            String carId = body.getCar().getId();
            Objects.requireNonNull(store);
            // Documents are linked to the car before they are stored.
            for (Document document : documents) {
                document.setCarId(carId);
            }
            new Thread(new ListInsertTask(store, documents)).start();
            // isCarActive receives the server's documents-valid value for this car.
            this.viewModel.isCarActive.setValue(body.getDocumentsValid());
        }
    }
}
