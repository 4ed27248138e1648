/*
 * One voucher of a user's list (VoucherList); every field is nullable with a null default, so JSON
 * missing any of these keys still decodes.
 */
package com.app.tgtg.model.remote.voucher

import com.app.tgtg.model.remote.voucher.response.VoucherType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Voucher(
    @SerialName("id")
    val id: String? = null,
    @SerialName("state")
    val state: VoucherState? = null,
    @SerialName("type")
    val type: VoucherType? = null,
    @SerialName("valid_to_utc")
    val validToUtc: String? = null
)
