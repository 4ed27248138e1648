/*
 * Keeps the MapItemView of one map page for binding its item group.
 */
package app.browse.adapters

import androidx.recyclerview.widget.RecyclerView
import app.browse.list.MapItemView

class DiscoverItemViewHolder(val discoverItemView: MapItemView) :
    RecyclerView.ViewHolder(discoverItemView)
