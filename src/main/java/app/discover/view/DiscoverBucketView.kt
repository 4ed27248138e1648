package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.banner.ClickActionHandler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.Impression
import app.discover2.DiscoverStoreAdapter
import app.util.ActionConsumer
import callbacks.ItemConsumer
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The default discover row (layout discover_bucket_view): a bucket's items side by side in a
 * horizontal list of DiscoverStoreAdapter cards. Taps on a card go to itemClickListener with the
 * adapter, taps on its heart to the adapter's favoriteClickListener; the title's "see all" opens the
 * bucket in full (ClickActionHandler 9).
 */
class DiscoverBucketView(context: Context) : BucketView(context) {

    val adapter = DiscoverStoreAdapter()
    private val recyclerView = RecyclerView(context)

    /** This row's position in the discover list, set on each bind. */
    var verticalPosition: Int = -1
        private set

    var bucketImpressionListener: ((Impression) -> Unit)? = null
    var itemClickListener: ItemConsumer? = null
    var itemDisplayedConsumer: ActionConsumer? = null

    /** Handed the inner adapter when this row shows the favourites bucket. */
    var favoriteAdapterConsumer: ActionConsumer? = null

    init {
        orientation = VERTICAL
        // The row spans the list, so its title reads on one line above the row of items
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.discover_bucket_view, this, true)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        addView(recyclerView)
        adapter.clickListener = BucketEventConsumer(this, 0)
    }

    fun setVerticalPosition(position: Int) {
        verticalPosition = position
    }

    @JvmName("putBucketImpressionListener")
    fun setBucketImpressionListener(listener: (Impression) -> Unit) {
        bucketImpressionListener = listener
    }

    fun setViewPool(pool: RecyclerView.RecycledViewPool) {
        recyclerView.setRecycledViewPool(pool)
    }

    fun setItemConsumer(consumer: ItemConsumer?) {
        itemClickListener = consumer
    }

    fun setFavoriteClickConsumer(consumer: ActionConsumer?) {
        adapter.favoriteClickListener = consumer
    }

    @JvmName("assignFavoriteAdapterConsumer")
    fun setFavoriteAdapterConsumer(consumer: ActionConsumer?) {
        favoriteAdapterConsumer = consumer
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is DiscoverBucket) return
        adapter.submitItems(discoverRow.displayType ?: "", discoverRow.fillerType ?: "", discoverRow.items)
        // The row's title, and its "see all" that opens the bucket in full (ClickActionHandler 9)
        findViewById<TextView>(R.id.bucketTitle).text = discoverRow.bucketTitle
        findViewById<TextView>(R.id.seeAll).setOnClickListener(ClickActionHandler(this, 9, discoverRow)::invoke)
        // The favourites row hands its adapter on, so a refreshed favourites bucket reaches it.
        if (discoverRow.displayType == "FAVORITES") favoriteAdapterConsumer?.accept(adapter)
    }
}
