/*
 * States a referral coupon can be in, read into UserReferralCoupon.state.
 */
package com.app.tgtg.model.remote.user.response

enum class CouponCodeState {
    GENERATED_REAL_PURCHASE,
    CLAIMED,
    USED
}
