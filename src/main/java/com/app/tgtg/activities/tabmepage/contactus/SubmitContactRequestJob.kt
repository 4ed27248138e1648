/*
 * Uploads the view model's attachments and builds a ConsumerSupportRequest from its current
 * selections and the given message. It sends the request through the support API and reports the
 * outcome on the view model's channels, sending loading false on each handled path.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.app.Application
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest

class SubmitContactRequestJob(
    private val viewModel: ContactUsViewModel,
    private val message: String
) {
    suspend fun submit() {

        try {
            // With no attachments, the request gets an empty array instead of null.
            val attachments = viewModel.uploadAttachments() ?: emptyArray()
            // The mail text comes from the selected topic when one is present, otherwise from
            // contactReason, which must then be non-null.
            val request = ConsumerSupportRequest(
                attachments,
                this.message,
                viewModel.getApplication<Application>().getString(
                    viewModel.selectedTopic?.accountMailTextResId
                        ?: viewModel.contactReason!!.accountEmailTextResId
                ),
                viewModel.contactReason,
                viewModel.selectedTopic,
                viewModel.selectedOrder?.orderId,
                RefundType.values().map { it.name }.toTypedArray(),
                viewModel.userRepository.myUser().userId,
                true
            )

            viewModel.contactUsRepository.submitConsumerSupportRequest(request)
                .onSuccess {
                    viewModel.loadingLiveData.send(false)
                    viewModel.responseLiveData.send(it)
                }
                .onFailure {
                     viewModel.loadingLiveData.send(false)
                     viewModel.errorLiveData.send(it)
                }
        } catch (e: ContactUsViewModel.FileNotAllowedException) {
            viewModel.loadingLiveData.send(false)
            viewModel.errorLiveData.send(e)
        } catch(e: ContactUsViewModel.FileTooBigException) {
            // A size rejection is reported on successLiveData with true, not on errorLiveData.
            // Exceptions other than these two propagate out of submit.
            viewModel.loadingLiveData.send(false)
            viewModel.successLiveData.send(true)
        }
    }
}
