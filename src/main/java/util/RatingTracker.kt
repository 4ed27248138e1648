package util

/**
 * Hears an order's star rating as the user picks it (app.actions.DispatchingLambda 16, which calls
 * it only while the order is not rated yet).
 */
fun interface RatingTracker {
    fun onRatingChanged(rating: Int)

    companion object {
        @JvmStatic
        fun onRatingChanged(tracker: RatingTracker, rating: Int) {
            tracker.onRatingChanged(rating)
        }
    }
}
