/*
 * Row holder that keeps the bound item and, on a row click, opens it through ActivityHelper with
 * the adapter's activity and storeId; it does nothing until the first bind sets item.
 */
package app.zenmelix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.ShapeModelHolder
import helpers.ActivityHelper

class StoreItemViewHolder(
    val adapter: StoreItemAdapter,
    val binding: ShapeModelHolder
) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {
    var item: Item? = null

    override fun onClick(v: View) {
        item?.let { item ->
            ActivityHelper.openItem(
                adapter.activity, item.information.itemId, null, "MAP",
                null, false, false, false, adapter.storeId, null, null
            )
        }
    }
}
