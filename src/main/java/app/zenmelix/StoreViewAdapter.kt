package app.zenmelix

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreInfoView
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * The store page's list: one row per module view in [views] (description, items, contact,
 * address), each bound to [store] when shown.
 */
class StoreViewAdapter(val store: StoreInformation) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val views = ArrayList<StoreInfoView>()

    override fun getItemCount(): Int = views.size

    // Each module is its own row, so its position is its view type
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(views[viewType]) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        views[position].bindStore(store)
    }
}
