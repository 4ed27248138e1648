package app.layout

import android.view.View
import app.browse.adapters.FilterListAdapter
import app.nps.NpsRatingViewCallback

/**
 * A click on a list row at [position]; [kind] picks the target: 2 expands the search row of a
 * filter list, 5 closes the rating at that position.
 */
class ViewClickAction(private val target: Any?, private val position: Int, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val adapter = target as FilterListAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
            }
            else -> (target as NpsRatingViewCallback).onRatingClosed(position)
        }
    }
}
