/*
 * The JSON body for adding a voucher code; user and device ids may be null, the code may not.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddVoucherRequest(
    @SerialName("user_id")
    val userId: String?,
    @SerialName("voucher_code")
    val voucherCode: String,
    @SerialName("device_id")
    val uniqueId: String?
)
