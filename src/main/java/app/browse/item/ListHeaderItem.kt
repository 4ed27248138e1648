package app.browse.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import app.order2.AppSettings2
import com.app.tgtg.R

/**
 * The browse list's own header row (layout header), shown when the browse screen has no header of
 * its own: the label of the sort order the list is in, as the browse header shows it.
 */
class ListHeaderItem : AdapterDelegate<RecyclerView.ViewHolder>() {
    override val type: Int get() = R.layout.header

    override val layoutRes: Int get() = R.layout.header

    override fun getViewHolder(itemView: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(itemView) {}

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.findViewById<TextView>(R.id.titleView)
            .setText(AppSettings2.loadSearchFilter().sortType.titleRes)
    }
}
