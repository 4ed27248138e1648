/*
 * One referral coupon: its code and its CouponCodeState, both null if the JSON omits them.
 */
package com.app.tgtg.model.remote.user.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserReferralCoupon(
    @SerialName("coupon_code")
    val couponCode: String? = null,
    @SerialName("state")
    val state: CouponCodeState? = null
)
