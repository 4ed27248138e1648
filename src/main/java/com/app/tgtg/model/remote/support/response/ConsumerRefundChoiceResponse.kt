package com.app.tgtg.model.remote.support.response

import com.app.tgtg.model.remote.brief.BriefOrder
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The outcome of a refund choice; a refunded order comes back as its [briefOrder]. */
@Serializable
data class ConsumerRefundChoiceResponse(
    @SerialName("refund_state")
    val refundState: RefundState = RefundState.NOT_REFUNDED,
    @SerialName("brief_order")
    val briefOrder: BriefOrder = BriefOrder(),
) {
    enum class RefundState { REFUNDED, NOT_REFUNDED }
}
