/*
 * Holds a user's rating of an order: three Rating values for overall, content and service, plus
 * optional feedback, an NpsRating and shopping answers.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three ratings have no defaults, so decoding JSON that lacks overall, content or service
 * fails, while every other field falls back to null.
 */
@Serializable
data class OrderRatingItem(
    @SerialName("overall")
    val overallRating: Rating,
    @SerialName("content")
    val contentRating: Rating,
    @SerialName("service")
    val serviceRating: Rating,
    @SerialName("positive_feedback")
    val positiveFeedback: List<String>? = null,
    @SerialName("content_description")
    val contentDescription: String? = null,
    @SerialName("nps")
    val npsRating: NpsRating? = null,
    @SerialName("shopped_before")
    val shoppedBefore: Boolean? = null,
    @SerialName("bought_anything_else")
    val boughtAnythingElse: Boolean? = null,
    @SerialName("how_much_spent")
    val howMuchSpent: String? = null,
    @SerialName("went_for_surprise_bag")
    val wentForSurpriseBag: Boolean? = null
)
