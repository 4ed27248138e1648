/*
 * Click handler for one filter row at a fixed adapter position, typed as a View-to-Unit function
 * so it can be passed as a click lambda. Mode 0 serves the close icon of an expanded search row,
 * and any other mode serves a whole row. Both paths clear selectedPosition before running the
 * row's own onClick.
 */
package app.browse.adapters

import android.view.View
import app.browse.filter.FilterActionItem
import app.browse.filter.FilterItemView

class FilterClickAction(
    private val adapter: FilterListAdapter,
    private val position: Int,
    private val holder: FilterItemViewHolder,
    private val mode: Int,
) : (View) -> Unit {

    /**
     * Passes the row's root view, not the tapped close icon, to the item's onClick.
     */
    private fun handleSearchFilterClick(view: View) {
        adapter.selectedPosition = -1
        (adapter.items[position] as FilterActionItem).onClick.invoke(holder.itemView)
    }

    private fun handleFilterItemViewClick(view: View) {
        adapter.selectedPosition = -1
        (adapter.items[position] as FilterActionItem).onClick.invoke(view)

        // Check if the holder's item view is a FilterItemView
        if (holder.itemView is FilterItemView) {
            val type = (holder.itemView as FilterItemView).type

            // Trigger the onItemClick callback with position and type
            adapter.onItemClick.invoke(position, type)
        }
    }

    override fun invoke(view: View) {
        when (mode) {
            0 -> handleSearchFilterClick(view)
            else -> handleFilterItemViewClick(view)
        }
    }
}
