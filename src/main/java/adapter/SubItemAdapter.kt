package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.adapters.DiscoverItemViewHolder
import app.browse.list.SingleStoreView
import app.browse.list.SubItemActionListener
import com.app.tgtg.model.remote.item.response.Item

/**
 * The rows of a map card's sub-item list (app.actions.DispatchingLambda fills [itemsDelegate]):
 * one item a row, shown as a single-store card that reports its actions to [subItemActionListener].
 */
class SubItemAdapter(private val subItemActionListener: SubItemActionListener?) :
    RecyclerView.Adapter<DiscoverItemViewHolder>() {

    val itemsDelegate = lazy { ArrayList<Item>() }

    override fun getItemCount(): Int = itemsDelegate.value.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscoverItemViewHolder =
        DiscoverItemViewHolder(SingleStoreView(parent.context))

    override fun onBindViewHolder(holder: DiscoverItemViewHolder, position: Int) {
        holder.discoverItemView.item = listOf(itemsDelegate.value[position])
        holder.discoverItemView.subItemActionListener = subItemActionListener
    }
}
