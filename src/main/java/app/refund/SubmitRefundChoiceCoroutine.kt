/*
 * Submits the user's refund choice for the ticket kept in the saved state, then turns the API
 * result into view-model events. On success, loading is cleared first. The returned refund state
 * then decides the next step: either sync the order locally and send a payment-outcome account
 * event, or send EMAIL_CONFIRMED. On failure, loading is cleared and the exception is sent to
 * errorEvents.
 */
package app.refund

import account.AccountEventType
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundViewModel
import com.app.tgtg.model.remote.brief.BriefPaymentState
import com.app.tgtg.model.remote.support.RefundType
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import androidx.room.withTransaction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger

suspend fun AutoRefundViewModel.submitRefundChoice(refundType: RefundType) {
    val response = savedStateHandle.get<ConsumerSupportResponse>("supportTicketResponse")
    // If no ticket response is saved, the request carries a null refundingUuid and is still sent.
    val request = ConsumerRefundChoiceRequest(response?.refundingUuid, refundType)
    // The success and failure handlers below both check the same result object.
    supportRequestApi.submitRefundChoice(request).apply {
        getOrNull()?.let {
            loadingEvents.value.send(false)
            // Only the first refund state syncs the refunded order and reports its payment outcome
            when (it.refundState.ordinal) {
                0 -> {
                    // Without a saved order id, no local sync happens, but the payment-state event
                    // below is still sent.
                    savedStateHandle.get<String>("orderid")?.let { orderID ->
                        viewModelScope.launch { orderSyncManager.deleteOrder(orderID) }
                        val briefOrder = it.briefOrder
                        // This launch and the deletion above run as separate coroutines, so their
                        // completion order is not fixed.
                        viewModelScope.launch {
                            briefOrderDao.apply {
                                ErrorLogger.log("Pre -> ${findOrder(briefOrder.orderId)}")
                                db.withTransaction {
                                    replaceIntoBriefOrders(briefOrder)
                                }
                                // The Post log reads the order back 500 ms after the transaction
                                // commits.
                                delay(500)
                                ErrorLogger.log("Post -> ${findOrder(briefOrder.orderId)}")
                            }
                        }
                        // The reload flag is set right away, before either launched coroutine
                        // finishes.
                        MainActivity.shouldReloadOnResume = true
                    }
                    val configWithArg = it.briefOrder.briefRefundOrCancelInfo
                    // A null refund info, or any other payment state, sends no event.
                    when (configWithArg?.briefPaymentState) {
                        // Each payment state maps to the AccountEventType of the same name, paired
                        // with expectedBankProcessingDays.
                        BriefPaymentState.REFUNDED_RES_LIFTED -> accountEvents.value.send(
                            Pair(
                                AccountEventType.REFUNDED_RES_LIFTED,
                                configWithArg.expectedBankProcessingDays
                            )
                        )
                        BriefPaymentState.REFUNDED_MONEY_RETURNED -> accountEvents.value.send(
                            Pair(
                                AccountEventType.REFUNDED_MONEY_RETURNED,
                                configWithArg.expectedBankProcessingDays
                            )
                        )
                        BriefPaymentState.REFUNDED_VOUCHER_REINSTATED -> accountEvents.value.send(
                            Pair(
                                AccountEventType.REFUNDED_VOUCHER_REINSTATED,
                                configWithArg.expectedBankProcessingDays
                            )
                        )
                        else -> {}
                    }
                }
                else -> accountEvents.value.send(
                    Pair(
                        AccountEventType.EMAIL_CONFIRMED,
                        null
                    )
                )
            }
        }
        // The failure path also clears loading, so the progress indicator does not stay visible.
        exceptionOrNull()?.let {
            loadingEvents.value.send(false)
            errorEvents.value.send(it)
        }
    }
}
