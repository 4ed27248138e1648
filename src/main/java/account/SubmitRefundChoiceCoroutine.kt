/*
 * Sends the consumer's refund choice through the repository. On success it stops loading and sends
 * EMAIL_CONFIRMED to validationLiveData, with no tracking event. On failure it stops loading and
 * forwards the exception to errorLiveData.
 */
package account

import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest

suspend fun submitRefundChoice(viewModel: ContactUsViewModel, request: ConsumerRefundChoiceRequest) {
    val submitEmailResult = viewModel.contactUsRepository.submitRefundChoice(request)
    if (submitEmailResult.isSuccess){
        viewModel.loadingLiveData.send(false)
        viewModel.validationLiveData.send(AccountEventType.EMAIL_CONFIRMED)
    }
    submitEmailResult.exceptionOrNull()?.let {
        viewModel.loadingLiveData.send(false)
        viewModel.errorLiveData.send(it)
    }
}
