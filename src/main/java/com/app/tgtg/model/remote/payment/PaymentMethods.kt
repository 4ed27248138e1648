/*
 * Describes one payment method: its PaymentType, provider names, card identifier and status,
 * display text, icons, an Adyen payload string, brands, flags and recurring info. It is
 * Serializable for the API and Parcelable via @Parcelize, so each nested type, including
 * PaymentIcons and RecurringInfo, has to be parcelable too.
 */
package com.app.tgtg.model.remote.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an empty JSON object decodes to a method with null values and
 * false flags.
 */
@Serializable
@Parcelize
data class PaymentMethods(
    @SerialName("payment_type")
    val paymentType: PaymentType? = null,
    @SerialName("provider_type")
    val providerType: String? = null,
    @SerialName("payment_provider")
    val paymentProvider: String? = null,
    @SerialName("card_identifier")
    val cardIdentifier: String? = null,
    @SerialName("card_status")
    val cardStatus: CardStatus? = null,
    @SerialName("display_value")
    val displayValue: String? = null,
    @SerialName("icons")
    val icons: PaymentIcons? = null,
    @SerialName("adyen_payload")
    val adyenPayload: String? = null,
    @SerialName("brands")
    val brands: List<String>? = null,
    @SerialName("is_preferred")
    val isPreferred: Boolean = false,
    @SerialName("has_vouchers_enabled")
    val hasVouchersEnabled: Boolean = false,
    @SerialName("recurring_info")
    val recurringInfo: RecurringInfo? = null,
    // Whether the card form asks for the postal code
    @SerialName("show_zipcode")
    val showZipcode: Boolean = false
) : Parcelable {
    /**
     * Recurring details: an id, a count of items left that defaults to 0, and a display text.
     */
    @Serializable
    @Parcelize
    data class RecurringInfo(
        @SerialName("recurring_id")
        val recurringId: String? = null,
        @SerialName("items_left")
        val itemsLeft: Int = 0,
        @SerialName("display_value")
        val displayValue: String? = null
    ) : Parcelable {
        /**
         * Ignores type and returns the stored displayValue for every payment type.
         */
        fun getDisplayValue(type: PaymentType): String? = displayValue
    }
}
