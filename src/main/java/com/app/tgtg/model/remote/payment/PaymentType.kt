package com.app.tgtg.model.remote.payment

enum class PaymentType {
    CREDITCARD,
    GOOGLEPAY,
    PAYPAL,
    VENMO,
    IDEAL,
    BLIK,
    MBWAY,
    BCMCCARD,
    BCMCMOBILE,
    BANCONTACT,
    BANCONTACTCARD,
    SATISPAY,
    TWINT,
    VIPPS,
    VOUCHER,
    FAKE_DOOR
}
