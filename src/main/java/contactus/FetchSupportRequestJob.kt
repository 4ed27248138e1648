package contactus

import account.AccountEventType
import com.app.tgtg.activities.tabmepage.contactus.ContactUsViewModel

/**
 * Opens the support request that the user already has ([requestId], offered by the duplicate
 * request popup): the request is fetched, and its outcome is sent as submitEmail sends its own.
 */
class FetchSupportRequestJob(
    private val viewModel: ContactUsViewModel,
    private val requestId: String
) {
    suspend fun run() {
        val result = viewModel.contactUsRepository.fetchSupportTicket(requestId)
        // Loading is cleared first on both paths.
        viewModel.loadingLiveData.send(false)
        result.onSuccess { viewModel.validationLiveData.send(AccountEventType.EMAIL_CONFIRMED) }
            .onFailure { viewModel.errorLiveData.send(it) }
    }
}
