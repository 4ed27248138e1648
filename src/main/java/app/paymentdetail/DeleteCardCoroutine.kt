/*
 * Deletes a saved card through the API service and reports the outcome as a (success, position)
 * pair on the expired or active delete channel, chosen by isExpired. A success result also clears
 * the card's local settings, cache entry and flag, its repository row and its Android keystore
 * entry. A failed call sends the error on the error channel plus a false pair.
 */
package app.paymentdetail

import app.order2.AppSettings2
import kotlinx.coroutines.withContext
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import logging.ErrorLogger
import java.security.KeyStore

suspend fun deleteCardCoroutine(model: PaymentDetailViewModel, cardRequest: DeleteCardRequest, isExpired: Boolean, position: Int) {
    val result = model.apiService.deleteCard(cardRequest)
    val response = result.getOrNull()
    if (response != null) {
        // The text is compared ignoring case, so "SUCCESS" counts as success and any other text
        // sends a false pair.
        val success = response.result.equals("success", ignoreCase = true)
        if (isExpired) {
            model.expiredDeleteResultChannel.value.send(Pair(success, position))
        } else {
            model.deleteResultChannel.value.send(Pair(success, position))
        }
        // Local cleanup runs only when the result is success. The
        // !! throws if the request has no card identifier.
        if (success) {
            val cardId = cardRequest.cardIdentifier!!
            AppSettings2.removeCardSetting(cardId)
            AppSettings2.removeCardFromCache(cardId)
            AppSettings2.removeCardFlag(cardId)
            val repo = model.checkoutRepository
            val dispatch = repo.dispatcher
            val task = { repo.deleteCard(cardId) }
            // The repository delete runs on the repository's dispatcher, and this coroutine waits
            // for it before touching the keystore.
            withContext(dispatch) { task() }
            val ks = KeyStore.getInstance("AndroidKeyStore")
            ks.load(null)
            // The keystore entry removed is the one whose alias is the card identifier.
            ks.deleteEntry(cardRequest.cardIdentifier)
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        model.errorChannel.value.send(error)
        if (isExpired) {
            model.expiredDeleteResultChannel.value.send(Pair(false, position))
        } else {
            // Only the active-card path passes the error to ErrorLogger.
            ErrorLogger.logError(error)
            model.deleteResultChannel.value.send(Pair(false, position))
        }
    }
}
