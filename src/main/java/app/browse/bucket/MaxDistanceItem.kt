/*
 * Adapter row that shows a single text in the max-distance layout, using a TitleViewHolder.
 */
package app.browse.bucket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.AdapterDelegate

class MaxDistanceItem(private val text: String) : AdapterDelegate<RecyclerView.ViewHolder>() {
    override val type: Int get() {
        return R.id.browse_search_max_distance_item
    }

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return TitleViewHolder(itemView)
    }

    override val layoutRes: Int get() {
        return R.layout.discover_search_max_distance_view
    }

    /**
     * The holder must come from getViewHolder because it is cast to TitleViewHolder. The base
     * bindView runs before the text is set.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as TitleViewHolder
        super.bindView(holder, payloads)
        viewHolder.title.text = text
    }
}
