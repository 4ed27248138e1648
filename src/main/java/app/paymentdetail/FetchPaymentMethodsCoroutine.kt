/*
 * Loads payment methods through the API service and publishes the list on paymentMethodsLiveData;
 * a failed call publishes an empty list and sends the error on the error channel.
 */
package app.paymentdetail

import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailViewModel
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import logging.ErrorLogger

suspend fun fetchPaymentMethodsCoroutine(model: PaymentDetailViewModel, request: PaymentMethodsRequest) {
    val result = model.apiService.fetchPaymentMethods(request)
    val response = result.getOrNull()
    if (response != null) {
        ErrorLogger.log(response.toString())
        val methods = response.paymentMethods
        // A response without a method list leaves the live data unchanged.
        if (methods != null) {
            model.paymentMethodsLiveData.setValue(methods)
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        model.paymentMethodsLiveData.setValue(ArrayList<PaymentMethods>())
        model.errorChannel.value.send(error)
    }
}
