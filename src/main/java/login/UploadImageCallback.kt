/*
 * Handles an image upload reply by writing the returned URL into the shared DriverData and moving
 * registration forward. imageType picks both the field and the next step. The order is ssn, then
 * driver license, then FHV license, then selfie, and a selfie success submits the whole
 * registration. Errors and exceptions are ignored here.
 */
package login

import retrofit2.Response
import app.network.ErrorHandlingCallback

import com.cybedex.common.model.api.response.ErrorResponse
import com.cybedex.driver2.model.api.response.UploadImageResponse

class UploadImageCallback(
        val viewModel: LoginViewModel,
        val imageType: String // selfie, ssn, driver_license or fhv_license
) : ErrorHandlingCallback<UploadImageResponse>(viewModel, true, true, null) {

    override fun onException(t: Throwable) {}

    override fun onError(errorResponse: ErrorResponse?) {}

    override fun onSuccess(response: Response<UploadImageResponse>?) {
        val imageResponse = response?.body()

        if (imageResponse != null) {
            "UploadImageResponse: " + imageResponse
        }

        // store the uploaded image url and continue with the next step
        val currentDriverData = viewModel.driverData.value
        if (imageResponse != null && currentDriverData != null) {
            // Fields are set before navigating or registering, so registerDriver already sees
            // selfieUrl. An unknown imageType changes nothing and opens no screen.
            when (imageType) {
                "selfie" -> {
                    currentDriverData.selfieUrl = imageResponse.url
                    currentDriverData.selfieUrlThumbnail = imageResponse.thumbnailUrl
                    viewModel.registerDriver()
                }
                "ssn" -> {
                    currentDriverData.ssnImageUrl = imageResponse.url
                    viewModel.openDriverLicenseStep()
                }
                "driver_license" -> {
                    currentDriverData.driverLicenseImageUrl = imageResponse.url
                    viewModel.openFhvLicenseStep()
                }
                "fhv_license" -> {
                    currentDriverData.fhvLicenseImageUrl = imageResponse.url
                    viewModel.openRegistrationComplete()
                }
                else -> {}
            }
        }
        // Assigning the same instance back makes LiveData tell observers about the in-place
        // changes. When nothing was changed, it just sets the current value again.
        viewModel.driverData.value = currentDriverData
    }

}
