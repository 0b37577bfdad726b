/*
 * Turns the captured bitmap into a data URI with ImageUtils and calls updateDocument with the
 * fragment's current document id. The call is queued asynchronously, and its outcome goes to an
 * UpdateDocumentCallback that is given the view model and the document.
 */
package app.photo;

import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.model.api.Document;

import app.session.CaptureRequest;
import app.util.ImageUtils;
import settings.DocumentFragment;
import settings.UpdateDocumentCallback;
import settings.VehicleViewModel;

/**
 * The document screen's photo callback: a new photo of the shown document is sent to the server
 * as its image.
 */
public class PhotoCallback implements PhotoCaptureView.Callback {
    public final DocumentFragment fragment;

    public PhotoCallback(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCaptureResult(CaptureRequest.CaptureResult result) {
        // Both are read when the result arrives, not when the callback is built, so the document
        // the fragment shows at that moment is the one that gets updated.
        VehicleViewModel viewModel = fragment.settingsViewModel;
        Document document = fragment.document;
        // Without a view model, a shown document or a picture there is nothing to send.
        if (viewModel == null || document == null || result.bitmap == null) {
            return;
        }
        String image = ImageUtils.bitmapToDataUri(result.bitmap);
        // enqueue returns at once; the response is handled later by UpdateDocumentCallback, which
        // receives viewModel in both of its first two arguments.
        viewModel.driverApi.updateDocument(document.getId(), image)
                .enqueue(new UpdateDocumentCallback(viewModel, viewModel, true, true, null, document));
    }
}
