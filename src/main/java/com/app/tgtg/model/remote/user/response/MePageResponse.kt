/*
 * Data for the user's profile page: impact figures, a blog link, business and
 * expired-payment-method flags, loyalty card data and referral info. userImpactResponse defaults
 * to an empty UserImpactResponse rather than null, so callers need no null check on it.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MePageResponse(
    @SerialName("user_impact")
    var userImpactResponse: UserImpactResponse = UserImpactResponse(),
    @SerialName("blog_url")
    var blogUrl: String? = null,
    @SerialName("has_expired_payment_methods")
    var hasExpiredPaymentMethods: Boolean = false,
    @SerialName("is_business")
    var isBusiness: Boolean = false,
    @SerialName("loyalty_card_terms_url")
    var loyaltyCardTermsUrl: String? = null,
    @SerialName("mobile_user_loyalty_card")
    var mobileUserLoyaltyCard: UserSettings.LoyaltyCard? = null,
    @SerialName("mobile_user_referral")
    var mobileUserReferral: UserReferralResponse? = null
)
