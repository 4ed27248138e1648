/*
 * Request body choosing a RefundType for the refund named by refundingUuid, the same
 * refunding_uuid key ConsumerSupportResponse carries.
 */
package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.support.RefundType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsumerRefundChoiceRequest(
    @SerialName("refunding_uuid")
    val refundingUuid: String?,
    @SerialName("refund_type")
    val refundType: RefundType?
)
