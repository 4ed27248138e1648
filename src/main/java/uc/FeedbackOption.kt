package uc

/** A reason the user picks on the rating flow's "what went wrong" pages. */
enum class FeedbackOption {
    CONTENT_NOT_FRESH,
}
