/*
 * Holds the account-level settings the server sends, which are stored as JSON through toJson and
 * fromJson. Flags default to false and lists to empty, so missing keys still decode. The
 * card-issue warning is not part of this payload: it is read from the current UserSession's user
 * data on every access.
 */
package com.app.tgtg.model.remote

import app.order2.UserSession
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * The fields declared in the body, userReferralTermsUrl and bankTransactionFee, are serialized but
 * left out of equals, hashCode and copy.
 */
@Serializable
data class UserSettings(
    @SerialName("panic_message")
    var panicMessage: String? = null,
    @SerialName("is_user_email_verified")
    var isUserEmailVerified: Boolean? = null,
    @SerialName("has_active_email_change_request")
    var hasActiveEmailChangeRequest: Boolean? = null,
    @SerialName("show_manufacturer_items")
    var showManufacturerItems: Boolean = false,
    @SerialName("is_manufacturer_supply_available")
    var isManufacturerSupplyAvailable: Boolean = false,
    @SerialName("has_active_orders")
    var hasActiveOrders: Boolean = false,
    @SerialName("has_any_vouchers")
    var hasAnyVouchers: Boolean = false,
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("instagram_url")
    var instagramUrl: String? = null,
    @SerialName("loyalty_card_terms_url")
    var loyaltyCardTermsUrl: String? = null,
    @SerialName("mobile_user_loyalty_card")
    var mobileUserLoyaltyCard: LoyaltyCard? = null,
    @SerialName("mobile_user_referral")
    var mobileUserReferral: UserReferralResponse? = null,
    @SerialName("demographic_screens")
    var demographicScreens: List<DemographicsScreens> = emptyList(),
    @SerialName("store_referral_url")
    var storeReferralUrl: String? = null,
    @SerialName("terms_url")
    var termsUrl: String? = null,
    @SerialName("privacy_url")
    var privacyUrl: String? = null,
    @SerialName("manufacturer_terms_url")
    var manufacturerTermsUrl: String? = null,
    @SerialName("my_store_url")
    var myStoreUrl: String? = null,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("new_manufacturer_items_for_user")
    var newManufacturerItemsForUser: List<String>? = null
) {
    // When the server omits them, the stamps default to zero and the reward amount to null.
    @Serializable
    data class LoyaltyCard(
        @SerialName("loyalty_stamps")
        var loyaltyStamps: Int = 0,
        @SerialName("voucher_reward_amount")
        var voucherRewardAmount: Price? = null
    )

    // The terms page of the invite-friends programme.
    @SerialName("user_referral_terms_url")
    var userReferralTermsUrl: String? = null

    // The fee for bank transfers, in percent (2.5 is 2.5%); the checkout warns of it when present.
    @SerialName("bank_transaction_fee")
    var bankTransactionFee: Double? = null

    // The server keeps the card-issue warning on the user; the checkout reads it with the settings.
    val showCardIssueWarning: Boolean
        get() = UserSession.getUserData().showCardIssueWarning

    // showCardIssueWarning has no backing field, so it is never written. The default Json also
    // skips fields at their default values.
    fun toJson(): String = Json.encodeToString(serializer(), this)

    companion object {
        // Skips unknown keys and builds a new Json instance on each call.
        @JvmStatic
        fun fromJson(json: String): UserSettings = Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
    }
}
