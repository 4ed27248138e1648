/*
 * Request body carrying only the nullable user id, under the JSON key user_id.
 */
package com.app.tgtg.model.remote.voucher.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterRequest(
    @SerialName("user_id")
    val userId: String?
)
