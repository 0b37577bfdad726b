/*
 * Handles the help-info reply by publishing its body to LoginViewModel.helpInfo, and writes errors
 * and exceptions only to the debug log.
 */
package login

import retrofit2.Response
import app.network.ErrorHandlingCallback

import timber.log.Timber
import com.cybedex.common.model.api.response.ErrorResponse
import com.cybedex.driver2.model.api.response.GetHelpInfoResponse

class HelpInfoCallback(
    val viewModel: LoginViewModel
) : ErrorHandlingCallback<GetHelpInfoResponse>(viewModel, true, true, null) {

    override fun onException(t: Throwable) {
        Timber.d(t.toString())
    }

    override fun onError(errorResponse: ErrorResponse?) {
        Timber.d(errorResponse.toString())
    }

    override fun onSuccess(response: Response<GetHelpInfoResponse>) {
        val helpInfoResponse = response.body()
        // A reply without a body keeps the previous helpInfo value instead of clearing it.
        if (helpInfoResponse != null) {
            viewModel.helpInfo.value = helpInfoResponse
        }
    }

}
