/*
 * Undoes one part of a SearchFilter on click: 0 empties the search text, 1 stops hiding sold-out
 * items, and any other type clears the time slots and resets timeRange.
 */
package app.browse.filter

import android.view.View
import app.browse.model.CollectionTime
import app.browse.model.SearchFilter

class ResetFilterClickListener(
    private val filter: SearchFilter,
    private val type: Int
) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when(type) {
            0 ->
                filter.searchText = ""
            1 ->
                filter.hideSoldOut = false
            else -> {
                filter.timeSlots.clear()
                CollectionTime.update(
                    filter.timeRange,
                    listOf(
                        0.0f, 24.0f
                    )
                )
            }
        }
    }
}
