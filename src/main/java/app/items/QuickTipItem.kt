/*
 * A list row that shows one tip: TipViewHolder finds the icon and text views of the row's layout,
 * and bindView fills them from this item's text and icon resource each time the row is bound.
 */
package app.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import com.app.tgtg.R

/** A tip row in an item list: an icon beside a line of text. */
class QuickTipItem(private val text: String, private val iconRes: Int) : AdapterDelegate<QuickTipItem.TipViewHolder>() {

    override val type: Int get() = R.id.browse_quick_tip_item

    override val layoutRes: Int get() = R.layout.browse_quick_tip_item

    override fun getViewHolder(itemView: View): TipViewHolder = TipViewHolder(itemView)

    override fun bindView(holder: TipViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.text.text = text
        holder.icon.setImageResource(iconRes)
    }

    class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, so a rebind only sets their values.
         */
        val icon: ImageView = view.findViewById(R.id.quickTipIcon)
        val text: TextView = view.findViewById(R.id.quickTipText)
    }
}
