/*
 * Carries a numeric rating and free-text feedback, both nullable, serialized under the keys rating
 * and feedback.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NpsRating(
    @SerialName("rating")
    val rating: Int?,
    @SerialName("feedback")
    val feedback: String?
)
