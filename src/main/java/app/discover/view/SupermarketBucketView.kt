/*
 * Shows each distinct store among a store bucket's items as a card in a horizontal list under the
 * inflated layout. The view inflates its layout, then appends its own RecyclerView, driven by a
 * StoreInformationAdapter. setDiscoverRow fills that adapter, while itemConsumer and viewPool pass
 * straight through to the adapter and the list.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover2.StoreInformationAdapter
import callbacks.ItemConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket

/**
 * A supermarket bucket's row (layout discover_supermarket_bucket_view): the stores of its items,
 * each once, side by side; a tap hands the store and the adapter to itemConsumer.
 */
class SupermarketBucketView(context: Context) : BucketView(context) {

    private val adapter = StoreInformationAdapter()
    private val recyclerView = RecyclerView(context)

    var viewPool: RecyclerView.RecycledViewPool? = null
        set(value) {
            field = value
            // The given pool becomes the one the inner list recycles store cards through; null
            // leaves the current pool in place.
            value?.let { recyclerView.setRecycledViewPool(it) }
        }

    var itemConsumer: ItemConsumer?
        get() = adapter.itemConsumer
        set(value) {
            adapter.itemConsumer = value
        }

    init {
        // Vertical so that the RecyclerView added after the inflated layout sits below it rather
        // than beside it.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.discover_supermarket_bucket_view, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView)
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // Any other bucket kind leaves the list as it was.
        if (discoverRow !is StoreBucket) return
        val bucket = discoverRow.bucket
        // The first item of each store_id is kept, so items from stores A, A, B give [A, B]; a
        // null items list gives no cards.
        val stores = bucket.items.orEmpty().map { it.store }.distinctBy { it.store_id }
        // Null display or filler types reach the adapter as empty strings.
        adapter.submitStores(bucket.displayType ?: "", bucket.fillerType ?: "", stores)
    }
}
