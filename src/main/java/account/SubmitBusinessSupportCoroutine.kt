/*
 * Submits a business support request through the view model's repository and turns the Result into
 * signals on the view model's channels. Loading is switched off on both outcomes. Success sends
 * true to uploadLiveData, an HTTP 413 failure sends true to successLiveData, and any other failure
 * goes to errorLiveData.
 */
package account

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import retrofit2.HttpException

suspend fun submitBusinessSupport(viewModel: ContactUsViewModel, request: BusinessSupportRequest) {
    val uploadBusinessSupportRequestResult = viewModel.contactUsRepository.submitBusinessSupportRequest(request)
    if (uploadBusinessSupportRequestResult.isSuccess){
        viewModel.loadingLiveData.send(false)
        viewModel.uploadLiveData.send(true)
    }
    // A Result holds either a value or an exception, so exactly one of the two branches runs.
    uploadBusinessSupportRequestResult.exceptionOrNull()?.let {
        viewModel.loadingLiveData.send(false)
        // 413: request payload too large
        if (it is HttpException && it.code() == 413){
            viewModel.successLiveData.send(true)
        } else
            viewModel.errorLiveData.send(it)
    }
}
