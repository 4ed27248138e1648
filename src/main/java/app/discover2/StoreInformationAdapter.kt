package app.discover2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callbacks.Acceptor
import callbacks.ItemConsumer
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The stores of a supermarket bucket, one StoreView card each, held by DiscoverRowHolder. A tap
 * hands the store and this adapter to itemConsumer, which reads displayType and fillerType from it.
 */
class StoreInformationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val stores = ArrayList<StoreInformation>()

    var displayType: String = ""
    var fillerType: String = ""
    var itemConsumer: ItemConsumer? = null

    /** What DiscoverRowHolder hands a tapped store to. */
    val listener = Acceptor<StoreInformation?> { store -> itemConsumer?.consume(store, this) }

    fun submitStores(displayType: String, fillerType: String, stores: List<StoreInformation>) {
        this.displayType = displayType
        this.fillerType = fillerType
        this.stores.clear()
        this.stores.addAll(stores)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = stores.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DiscoverRowHolder(this, StoreView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as StoreView).item = stores[position]
    }
}
