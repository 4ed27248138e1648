package app.nps

/**
 * Told by the NPS rating pages when the rating of the item at a position changes and when the
 * rating at a position is closed.
 */
interface NpsRatingViewCallback {
    fun onRatingChanged(item: NpsItem, position: Int)

    fun onRatingClosed(position: Int)
}
