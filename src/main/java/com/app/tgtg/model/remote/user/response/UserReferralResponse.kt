/*
 * Referral data for the user: acceptance state, a share-by date as a UTC string, a count of unused
 * coupons and the coupons, which default to an empty list.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralResponse(
    @SerialName("user_referral_acceptance_state")
    private var acceptanceState: String? = null,
    @SerialName("user_referral_share_by_date_utc")
    var userReferralShareByDateUtc: String? = null,
    @SerialName("user_referral_unused_coupons")
    var userReferralUnusedCoupons: Int = 0,
    @SerialName("user_referral_coupons")
    var userReferralCoupons: List<UserReferralCoupon> = emptyList(),
) {
    /**
     * Renames this getter for Java to acceptanceStateValue so it does not clash with
     * getUserReferralAcceptanceState below.
     */
    val userReferralAcceptanceState: String?
        @JvmName("acceptanceStateValue") get() = acceptanceState

    fun getUserReferralAcceptanceState(): String? = acceptanceState
}
