package util

import com.app.tgtg.model.remote.payment.PaymentType
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequestItem

// The payment providers and types this app can pay with, as the payment methods request lists them
fun createPaymentMethodsRequest(): PaymentMethodsRequest =
    PaymentMethodsRequest(
        arrayListOf(
            PaymentMethodsRequestItem(
                "ADYEN",
                listOf(
                    PaymentType.CREDITCARD, PaymentType.GOOGLEPAY, PaymentType.IDEAL, PaymentType.BLIK,
                    PaymentType.MBWAY, PaymentType.BCMCCARD, PaymentType.BCMCMOBILE, PaymentType.BANCONTACT,
                    PaymentType.BANCONTACTCARD, PaymentType.TWINT, PaymentType.VIPPS
                ).map { it.name }
            ),
            PaymentMethodsRequestItem("BRAINTREE", listOf(PaymentType.PAYPAL.name, PaymentType.VENMO.name)),
            PaymentMethodsRequestItem("SATISPAY", listOf(PaymentType.SATISPAY.name)),
            PaymentMethodsRequestItem("VOUCHER", listOf(PaymentType.VOUCHER.name))
        )
    )
