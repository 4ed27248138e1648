/*
 * Backs the hidden-store list. It holds the items and a shared mode, creates one SolbeNiaListItem
 * per row with both consumers, and on bind pushes the row's item and the current mode into it.
 */
package solbenia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.ActionConsumer
import com.app.tgtg.model.remote.item.response.Item

class SolbeNiaAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mode = 0 // 0 for show, 1 for edit
    val items = ArrayList<Item>()
    /**
     * Both consumers must be set before the first row is created, because onCreateViewHolder
     * force-unwraps them.
     */
    var onShowConsumer: ActionConsumer? = null
    var onDeleteConsumer: ActionConsumer? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            SolbeNiaListItem(
                parent.context,
                onShowConsumer!!,
                onDeleteConsumer!!
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are only bound when the holder is an ItemViewHolder, the only type
        // onCreateViewHolder returns.
        if (holder is ItemViewHolder) {
            (holder.itemView as SolbeNiaListItem).run {
                setItem(items[position])
                setMode(mode)
            }
        }
    }
}
