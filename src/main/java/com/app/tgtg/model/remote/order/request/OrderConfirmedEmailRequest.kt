/*
 * Request body carrying one nullable e-mail address, serialized under the key email.
 */
package com.app.tgtg.model.remote.order.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderConfirmedEmailRequest(
    @SerialName("email")
    val email: String?
)
