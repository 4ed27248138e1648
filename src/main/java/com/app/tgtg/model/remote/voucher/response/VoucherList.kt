/*
 * A user's vouchers; null, not empty, when the JSON has no vouchers key.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherList(
    @SerialName("vouchers")
    val vouchers: List<Voucher>? = null
)
