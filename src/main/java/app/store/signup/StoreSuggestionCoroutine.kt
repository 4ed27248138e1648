package app.store.signup

import app.support.ContactEntry
import app.support.ContactReason
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreViewModel
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import event.Event

/**
 * Sends a recommended store as a consumer support request (the message lists the form's fields).
 * Loading ends either way; a sent suggestion moves on to the success screen.
 */
class StoreSuggestionCoroutine(
    private val viewModel: RecommendStoreViewModel,
    private val message: String,
    private val subject: String,
    private val reason: ContactReason,
    private val topic: ContactEntry?,
) {
    suspend fun run() {
        val request = ConsumerSupportRequest(
            emptyArray(), message, subject, reason, topic, null, emptyArray(),
            viewModel.userRepository.getUser().userId, false
        )
        val result = viewModel.helpCenterApiService.submitConsumerSupportRequest(request)
        viewModel.loadingEvent.value = Event(false)
        if (result.isSuccess) {
            viewModel.navigationEvent.value = Event(R.id.recommendStoreSuccessFragment)
        }
    }
}
