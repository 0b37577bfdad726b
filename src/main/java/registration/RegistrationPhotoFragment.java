/*
 * The base class for the registration photo steps. onCaptureResult keeps the new bitmap and clears
 * the matching image URL in the shared LoginViewModel's driverData. uploadImageIfNeeded reads that
 * URL to decide whether the step still has to upload. The two share state only through
 * capturedBitmap and driverData, so a capture always forces the next upload check to send again.
 * Which field and which type string apply is chosen by comparing the runtime class exactly.
 */
package registration;

import retrofit2.Call;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.cybedex.common.view.PhotoCaptureView;
import com.cybedex.driver2.model.api.DriverData;
import com.cybedex.driver2.model.api.response.UploadImageResponse;

import api.AuthApi;

import app.session.CaptureRequest;

import app.util.ImageUtils;

import login.LoginViewModel;
import login.UploadImageCallback;

/**
 * Shared base for the photo steps. The runtime subclass selects the DriverData image field and the
 * upload type string.
 */
public class RegistrationPhotoFragment extends RegistrationBaseFragment implements PhotoCaptureView.Callback {
    /**
     * The last captured photo. It lives until onDestroyView or the next capture.
     */
    public Bitmap capturedBitmap;
    /**
     * Set elsewhere; cleared in onDestroyView, which is why setScrollView checks it.
     */
    public PhotoCaptureView photoCapture;

    @Override
    public void onCaptureResult(CaptureRequest.CaptureResult result) {
        // Stored before the driver-data check, so a photo is kept even when there is no data to
        // update yet.
        this.capturedBitmap = result.bitmap;
        LoginViewModel viewModel = getLoginViewModel();
        // Compared with ==, so only these exact classes match; a further subclass of one of them
        // matches none of the branches.
        Class<?> fragmentClass = getClass();
        DriverData data = viewModel.driverData.getValue();
        // With no driver data loaded, the photo is only kept in capturedBitmap.
        if (data != null) {
            // A new photo invalidates the previously uploaded image
            if (fragmentClass == RegistrationSsnFragment.class) {
                data.setSsnImageUrl(null);
            } else if (fragmentClass == RegistrationDriverLicenseFragment.class) {
                data.setDriverLicenseImageUrl(null);
            } else if (fragmentClass == RegistrationFhvLicenseFragment.class) {
                data.setFhvLicenseImageUrl(null);
            } else if (fragmentClass == RegistrationSelfieFragment.class) {
                data.setSelfieUrl(null);
            }
            // Hands the changed object back to driverData.
            viewModel.driverData.setValue(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view and the bitmap are released together with the fragment's view.
        this.photoCapture = null;
        this.capturedBitmap = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Adds nothing to the base behaviour.
        super.onViewCreated(view, bundle);
    }

    // Returns true when the image is already uploaded; otherwise starts the upload and returns false.
    public boolean uploadImageIfNeeded() {
        // Reads the same driverData that onCaptureResult clears, so the two methods have to agree
        // on the class-to-field mapping.
        LoginViewModel viewModel = getLoginViewModel();
        Class<?> fragmentClass = getClass();
        Bitmap bitmap = this.capturedBitmap;
        DriverData data = viewModel.driverData.getValue();
        if (data != null) {
            String imageUrl;
            String imageType;
            // Each branch pairs a field with a type string. The driver licence step, for example,
            // reads getDriverLicenseImageUrl and uploads as "driver_license".
            if (fragmentClass == RegistrationSsnFragment.class) {
                imageUrl = data.getSsnImageUrl();
                imageType = "ssn";
            } else if (fragmentClass == RegistrationDriverLicenseFragment.class) {
                imageUrl = data.getDriverLicenseImageUrl();
                imageType = "driver_license";
            } else if (fragmentClass == RegistrationFhvLicenseFragment.class) {
                imageUrl = data.getFhvLicenseImageUrl();
                imageType = "fhv_license";
            } else {
                // Any other subclass has no image, so it reports false and uploads nothing.
                if (fragmentClass != RegistrationSelfieFragment.class) {
                    return false;
                }
                imageUrl = data.getSelfieUrl();
                imageType = "selfie";
            }
            // A non-empty URL counts as uploaded, so the bitmap is not sent again.
            if (imageUrl != null && imageUrl.length() > 0) {
                return true;
            }
            // With no photo taken, this returns false without starting anything.
            if (bitmap != null) {
                // The image is sent as a Base64 string together with its type name.
                String base64 = ImageUtils.bitmapToDataUri(bitmap);
                AuthApi authApi = viewModel.apiService;
                // The call can be null; when it is, nothing is queued.
                Call<UploadImageResponse> call = authApi.uploadImage(base64, imageType);
                if (call != null) {
                    // The result arrives asynchronously through UploadImageCallback, and this call
                    // still returns false.
                    call.enqueue(new UploadImageCallback(viewModel, imageType));
                }
            }
        }
        // Also reached when driverData holds no value, so a step with no loaded data never reports
        // its image as uploaded.
        return false;
    }

    /**
     * Passes the screen's scroll view to the capture view, if one is present.
     */
    public void setScrollView(ScrollView view) {
        PhotoCaptureView photoCapture = this.photoCapture;
        // photoCapture is null before setup and after onDestroyView.
        if (photoCapture != null) {
            photoCapture.setScrollView(view);
        }
    }
}
