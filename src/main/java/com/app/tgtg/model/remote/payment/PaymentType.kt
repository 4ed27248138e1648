/*
 * Maps each payment kind to a drawable and a string resource; the constant names are also what
 * PaymentMethods decodes from payment_type.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.R

/**
 * A payment method's kind, with the icon and the name the checkout, the payment options list and
 * the payment details screen show for it.
 */
enum class PaymentType(val iconResId: Int, val titleResId: Int) {
    CREDITCARD(R.drawable.system_icon_credit_card_neutral_80, R.string.payment_type_creditcard),
    GOOGLEPAY(R.drawable.ic_google_logo, R.string.payment_type_googlepay),
    PAYPAL(R.drawable.paypal_btn_icon, R.string.payment_type_paypal),
    VENMO(R.drawable.venmo_btn_icon, R.string.payment_type_venmo),
    IDEAL(R.drawable.ideal_btn_icon, R.string.payment_type_ideal),
    BLIK(R.drawable.blik_btn_icon, R.string.payment_type_blik),
    MBWAY(R.drawable.mbway_btn_icon, R.string.payment_type_mbway),
    BCMCCARD(R.drawable.bancontact_card_btn_icon, R.string.payment_type_bcmccard),
    /**
     * Shares its title string with BANCONTACT, so both show the same name.
     */
    BCMCMOBILE(R.drawable.bancontact_card_btn_icon, R.string.payment_type_bancontact),
    BANCONTACT(R.drawable.bancontact_card_btn_icon, R.string.payment_type_bancontact),
    /**
     * Shares its title with BCMCCARD; all four Bancontact constants use the same drawable.
     */
    BANCONTACTCARD(R.drawable.bancontact_card_btn_icon, R.string.payment_type_bcmccard),
    SATISPAY(R.drawable.satispay_btn_icon, R.string.payment_type_satispay),
    TWINT(R.drawable.twint_btn_icon, R.string.payment_type_twint),
    VIPPS(R.drawable.vipps_btn_icon, R.string.payment_type_vipps),
    VOUCHER(R.drawable.ic_voucher_circle, R.string.payment_type_voucher),
    /**
     * Falls back to a placeholder image and a generic other title.
     */
    FAKE_DOOR(R.drawable.placeholder_image, R.string.payment_type_other),
}
