/*
 * Maps a sort-option index to a FilterSort value and hands it to SyncController.setSortOrder for
 * owner.
 */
package app.checkout3

import android.view.View
import filters.FilterSort

/** Applies the sort order that belongs to [optionIndex] on [owner]. */
class SortOptionListener(
    private val owner: SyncController,
    private val optionIndex: Int
) : (View) -> Unit {

    /**
     * Indices 0 to 2 select relevance, distance and price. Any other value, for example 3 or -1,
     * falls through to RATING.
     */
    override fun invoke(it: View) {
        when (optionIndex) {
            0 -> SyncController.setSortOrder(owner, FilterSort.RELEVANCE)
            1 -> SyncController.setSortOrder(owner, FilterSort.DISTANCE)
            2 -> SyncController.setSortOrder(owner, FilterSort.PRICE)
            else -> SyncController.setSortOrder(owner, FilterSort.RATING)
        }
    }

}
