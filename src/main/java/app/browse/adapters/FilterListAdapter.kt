/*
 * Shows the row of browse filters, choosing a view class from each item's viewType and wiring each
 * row's click handler at bind time. The caller fills items. searchFilter must be set before any
 * search row (view type 1) is created, since reading an unset lateinit throws. selectedPosition
 * marks the one search row drawn expanded: -1 means none, and click handlers reset it to -1.
 */
package app.browse.adapters

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.browse.filter.BrowseFilterButton
import app.browse.filter.FilterActionItem
import app.browse.filter.FilterItemView
import app.browse.filter.LabelledActionItem
import app.browse.filter.LabelledCallbackItem
import app.browse.filter.LabelledSearchItem
import app.browse.filter.SearchFilterItemView
import app.layout.FilterAdapterCallback
import app.layout.ViewClickAction
import app.browse.model.SearchFilter
import app.ui.dispatch.SwitchLambda
import app.ui.ViewUtils
import com.app.tgtg.R

class FilterListAdapter(onItemClick: FilterAdapterCallback) :
    RecyclerView.Adapter<FilterItemViewHolder>() {
    /**
     * The callback is used as a plain (position, type) function, which FilterClickAction calls
     * after a FilterItemView row is tapped.
     */
    val onItemClick: (Int, Int) -> Unit = onItemClick

    var items = ArrayList<FilterActionItem>()

    var selectedPosition = -1

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        // Types 2 and 3 pass their own number to FilterItemView; every other unmatched type
        // becomes type 4.
        val view: LinearLayout = when (viewType) {
            0 -> {
                BrowseFilterButton(parent.context)
            }

            1 -> {
                SearchFilterItemView(
                    parent.context,
                    SwitchLambda(22, this)::invoke,
                    searchFilter
                )
            }
            2 -> {
                FilterItemView(2, parent.context)
            }
            3 -> {
                FilterItemView(3, parent.context)
            }

            else -> FilterItemView(4, parent.context)
        }
        return FilterItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        if (holder.itemView is FilterItemView) {
            // An item that is neither a search nor a callback item is cast to LabelledActionItem,
            // so a FilterItemView row must hold one of these three kinds.
            if (items[position] is LabelledSearchItem) {
                (holder.itemView as FilterItemView).setLabel((items[position] as LabelledSearchItem).label)
            } else if (items[position] is LabelledCallbackItem) {
                (holder.itemView as FilterItemView).setLabel((items[position] as LabelledCallbackItem).label)
            } else {
                (holder.itemView as FilterItemView).setLabel((items[position] as LabelledActionItem).label)
            }
        }
        if (holder.itemView is SearchFilterItemView) {
            // Example: with selectedPosition 3, only the search row at position 3 is expanded; at
            // -1 every search row is collapsed.
            val expanded = position == selectedPosition
            (holder.itemView as SearchFilterItemView).expanded = expanded
            if (!expanded) {
                ViewUtils.setOnClick(holder.itemView, ViewClickAction(this, position, 2))
            } else {
                // While expanded, the row body has no listener, so only the close icon responds.
                holder.itemView.setOnClickListener(null)
                ViewUtils.setOnClick(
                    holder.itemView.findViewById<ImageButton>(com.app.tgtg.R.id.closeIcon),
                    FilterClickAction(this, position, holder, 0)
                )
            }
        } else {
            // Covers BrowseFilterButton and FilterItemView rows.
            ViewUtils.setOnClick(holder.itemView, FilterClickAction(this, position, holder, 1))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    lateinit var searchFilter: SearchFilter
}
