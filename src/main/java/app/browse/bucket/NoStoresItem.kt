/*
 * Adapter row for the no-stores layout that binds a title and a description string into a
 * TitleDescriptionViewHolder.
 */
package app.browse.bucket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.AdapterDelegate

class NoStoresItem(private val title: String, private val description: String) : AdapterDelegate<RecyclerView.ViewHolder>() {

    override val type: Int get() {
        return R.id.browse_search_no_stores_item
    }

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return TitleDescriptionViewHolder(itemView)
    }

    override val layoutRes: Int get() {
        return R.layout.discover_search_no_stores_view
    }

    /**
     * Both texts are set on every bind, so a recycled holder never keeps earlier strings. The cast
     * fails for any other holder type.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as TitleDescriptionViewHolder
        super.bindView(holder, payloads)
        viewHolder.title.text = title
        viewHolder.description.text = description
    }
}
