/*
 * Adapts three callback interfaces onto one target whose expected type depends on the method
 * called. An item click selects the clicked document in a car-details fragment's view model.
 * Attaching a completer stores it on a processing reader for its close. execute cleans up an
 * uploader's event store. Each method casts the target, so only the method matching its type may
 * be called.
 */
package app.driver2;

import com.cybedex.driver2.model.api.Document;

import app.ui.screens.ListAdapter;
import futureadapter.CallbackFutures;
import guard.SyncGuard;
import timber.log.Timber;
import scheduling.EventUploader;
import settings.CarDetailsFragment;
import settings.VehicleViewModel;

public final class DelegatingCallback implements CallbackFutures.Resolver, SyncGuard.Block, ListAdapter.OnItemClickListener {
    public final Object target;

    public DelegatingCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onItemClick(Object obj) {
        CarDetailsFragment carDetailsFragment = (CarDetailsFragment) this.target;
        Timber.d("onItemClick: document=%s", obj.toString());
        VehicleViewModel vehicleViewModel = carDetailsFragment.viewModel;
        vehicleViewModel.selectDocument((Document) obj, true);
    }

    @Override
    public Object attachCompleter(CallbackFutures.Completer completer) {
        ProcessingReader processingReader = (ProcessingReader) this.target;
        // The completer is written under the reader's lock so that other code synchronizing on it
        // sees the stored value.
        synchronized (processingReader.lock) {
            processingReader.closeCompleter = completer;
        }
        return "ProcessingImageReader-close";
    }

    @Override
    public Object execute() {
        ((EventUploader) this.target).eventStore.cleanUp();
        return null;
    }
}
