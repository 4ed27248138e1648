/*
 * A suspend facade that forwards each support call straight to ApiService with its argument
 * unchanged. These calls are business and consumer requests, ticket lookup, refund choice, item
 * list and picture upload. It adds no logic, so each return type is ApiService's own.
 */
package app.tracking

import app.api.ApiService
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import java.util.ArrayList
import okhttp3.MultipartBody

class SupportRequestApi(private val apiService: ApiService) {

    suspend fun submitBusinessSupportRequest(request: BusinessSupportRequest) = apiService.submitBusinessSupportRequest(request)

    suspend fun fetchSupportTicket(ticketId: String) = apiService.fetchSupportTicket(ticketId)

    suspend fun submitConsumerSupportRequest(request: ConsumerSupportRequest) = apiService.submitConsumerSupportRequest(request)

    suspend fun submitRefundChoice(request: ConsumerRefundChoiceRequest) = apiService.submitRefundChoice(request)

    suspend fun submitItemList(items: ArrayList<SupportedItem>) = apiService.submitItemList(items)

    /**
     * Parts must be built before the call; nothing here converts files.
     */
    suspend fun uploadSupportPictures(files: List<MultipartBody.Part>) = apiService.uploadSupportPictures(files)
}
