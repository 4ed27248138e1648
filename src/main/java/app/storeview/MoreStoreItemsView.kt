/*
 * Builds the store screen's "more from this store" section. The constructor inflates the layout,
 * checks that its required child views exist and sets up a horizontal snapping grid. bindStore
 * then sets the title and attaches the item adapter, so the list stays empty until bindStore is
 * called.
 */
package app.storeview

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.databinding.SlotViewBinding as v_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.app.tgtg.R
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import androidx.viewbinding.ViewBindings

class MoreStoreItemsView(
    context: StoreViewActivity,
    val items: List<Item>,
    private val sourceTag: String?,
    private val screenName: String?
) : StoreInfoView(context) {

    private val binding: v_2

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.store_view_more_item, this, false)
        addView(view)
        // A missing child view fails the same way a generated view binding does
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val loaderView = ViewBindings.findChildViewById(view, R.id.loaderView) as TGTGLoadingView? ?: missingView(R.id.loaderView)
        val root = view as RelativeLayout
        val rvStoreList = ViewBindings.findChildViewById(view, R.id.rvStoreList) as RecyclerView? ?: missingView(R.id.rvStoreList)
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        // The grid set up next is horizontal, so its span count is a number of rows: five items
        // give two rows, and one item gives one row.
        binding = v_2(root, loaderView, root, rvStoreList, title, 12)

        (binding.e as RecyclerView).layoutManager =
            GridLayoutManager(context, if (items.size > 1) 2 else items.size, RecyclerView.HORIZONTAL, false)
        // The snap helper settles each fling so that the item nearest the centre lines up, rather
        // than stopping between items.
        LinearSnapHelper().attachToRecyclerView(binding.e as RecyclerView)
    }

    /**
     * Builds a new adapter from the constructor's items on every call; the store argument is only
     * saved.
     */
    override fun bindStore(store: StoreInformation) {
        this.store = store

        (binding.f as TextView).text = context.getText(R.string.store_view_more_from_this_store_title)

        (binding.e as RecyclerView).adapter = StoreItemAdapter(items, sourceTag, screenName)
    }
}
