package com.app.tgtg.model.remote.payment.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** [result] is "success" when the card was removed. */
@Serializable
data class DeleteCardResponse(
    @SerialName("result")
    val result: String = "",
)
