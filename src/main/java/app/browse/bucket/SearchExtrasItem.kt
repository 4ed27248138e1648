/*
 * Adapter row for the search extras card that pairs a text with an optional drawable resource in a
 * DescriptionViewHolder.
 */
package app.browse.bucket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import adapter.AdapterDelegate

class SearchExtrasItem(private val text: String, private val imageRes: Int) : AdapterDelegate<RecyclerView.ViewHolder>() {

    override val type: Int get() {
        return R.id.discover_extras_item
    }

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder {
        return DescriptionViewHolder(itemView)
    }

    override val layoutRes: Int get() {
        return R.layout.discover_search_extras_card
    }

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as DescriptionViewHolder
        super.bindView(holder, payloads)
        viewHolder.description.text = text
        // With no icon the recycled view's image is cleared.
        if (imageRes > -1) {
            viewHolder.icon.setImageResource(imageRes)
        } else {
            viewHolder.icon.setImageDrawable(null)
        }
    }
}
