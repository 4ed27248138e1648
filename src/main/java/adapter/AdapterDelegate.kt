package adapter

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A row of the browse and search lists (FastAdapter): its view type, its layout, the holder made
 * from that layout and what it binds into the holder.
 */
abstract class AdapterDelegate<VH : RecyclerView.ViewHolder> : AbstractItem<VH>()
