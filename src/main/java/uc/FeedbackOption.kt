package uc

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * A reason the user picks on the rating flow's pages: what went wrong with the content or the
 * collection, or what was good. The key is what the rating sends and tracks.
 */
enum class FeedbackOption(val key: String, @StringRes val title: Int) {
    CONTENT_NOT_FRESH("NOT_FRESH", R.string.rat_feedback_not_fresh),
    CONTENT_TOO_LITTLE("TOO_LITTLE", R.string.rat_feedback_too_little),
    COLLECTION_STORE_CLOSED("STORE_CLOSED", R.string.rat_feedback_store_closed),
    COLLECTION_LONG_WAIT("LONG_WAIT", R.string.rat_feedback_long_wait),
    POSITIVE_CONTENT("GREAT_CONTENT", R.string.order_rating_bag_content_to_highlight),
    POSITIVE_COLLECTION("GREAT_COLLECTION", R.string.order_rating_experience_during_collection),
}

// The options of the "what was wrong" pages and of the positive feedback page.
val contentIssueOptions = listOf(FeedbackOption.CONTENT_NOT_FRESH, FeedbackOption.CONTENT_TOO_LITTLE)
val collectionIssueOptions = listOf(FeedbackOption.COLLECTION_STORE_CLOSED, FeedbackOption.COLLECTION_LONG_WAIT)
val positiveFeedbackOptions = listOf(FeedbackOption.POSITIVE_CONTENT, FeedbackOption.POSITIVE_COLLECTION)
