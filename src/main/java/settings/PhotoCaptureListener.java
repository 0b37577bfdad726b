/*
 * Takes a photo returned by PhotoCaptureView, encodes its bitmap as a data URI with ImageUtils and
 * uploads it as the driver's selfie. UploadImageCallback handles the reply, using the edit account
 * fragment's view model.
 */
package settings;

import com.cybedex.common.view.PhotoCaptureView;

import app.session.CaptureRequest;
import app.util.ImageUtils;

import java.util.Objects;

public final class PhotoCaptureListener implements PhotoCaptureView.Callback {
    public final EditAccountFragment fragment;

    @Override // com.cybedex.common.view.PhotoCaptureView.Callback
    public final void onCaptureResult(CaptureRequest.CaptureResult captured) {
        EditAccountFragment editAccountFragment = this.fragment;
        CaptureRequest.CaptureResult result = captured;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editAccountFragment, "this$0");
        VehicleViewModel vehicleViewModel = editAccountFragment.viewModel;
        // Without a view model the captured image is dropped and nothing is uploaded.
        if (vehicleViewModel != null) {
            String bitmapToDataUri = ImageUtils.bitmapToDataUri(result.bitmap);
            // A null encoding throws here, before any request is queued.
            Objects.requireNonNull(bitmapToDataUri);
            vehicleViewModel.driverApi.uploadSelfie(bitmapToDataUri).enqueue(new UploadImageCallback(vehicleViewModel, vehicleViewModel, true, true, null));
        }
    }

    public PhotoCaptureListener(EditAccountFragment fragment) {
        this.fragment = fragment;
    }
}
