/*
 * Handles the banner reply: success copies the body's content string into
 * LoginViewModel.bannerContent, and errors or exceptions only go to the debug log.
 */
package login

import retrofit2.Response
import app.network.ErrorHandlingCallback

import timber.log.Timber
import com.cybedex.common.model.api.response.ErrorResponse
import com.cybedex.driver2.model.api.response.BannerResponse

class BannerCallback(
        val viewModel: LoginViewModel
) : ErrorHandlingCallback<BannerResponse>(viewModel, false, false, null) {

    override fun onException(t: Throwable) {
        Timber.d(t.toString())
    }

    override fun onError(errorResponse: ErrorResponse?) {
        Timber.d(errorResponse.toString())
    }

    override fun onSuccess(response: Response<BannerResponse>?) {
        // A null response or body stores null instead of keeping the old text.
        viewModel.bannerContent.value = response?.body()?.content
    }
}
