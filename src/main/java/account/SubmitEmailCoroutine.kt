/*
 * Asks the repository for a support ticket for the given email. On success it stops loading,
 * tracks the contact-completed event and sends EMAIL_CONFIRMED for validation. On failure it stops
 * loading and forwards the exception as an error.
 */
package account

import app.analytics3.TrackingEvent
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel

suspend fun submitEmail(viewModel: ContactUsViewModel, email: String) {
    val submitEmailResult = viewModel.contactUsRepository.fetchSupportTicket(email)
    if (submitEmailResult.isSuccess){
        viewModel.loadingLiveData.send(false)
        viewModel.eventTrackingManager.track(TrackingEvent.ACTION_CONTACT_COMPLETED)
        viewModel.validationLiveData.send(AccountEventType.EMAIL_CONFIRMED)
    }
    submitEmailResult.exceptionOrNull()?.let {
        viewModel.loadingLiveData.send(false)
        viewModel.errorLiveData.send(it)
    }
}
