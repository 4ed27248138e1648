/*
 * Drives the discover feed: each entry in `rows` is drawn by a BucketView chosen by the row's
 * layoutFile, which also serves as the view type. onCreateViewHolder builds the view for that
 * layout resource and wires it to the shared view pool and to this adapter's nullable callback
 * fields, wrapped in BiConsumerAdapter or Function1Consumer with a type code. onBindViewHolder
 * then hands the row to the view. Most callbacks are captured when a view is created, so they must
 * be set before views are created; later changes don't reach views that already exist.
 */
package app.discover.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TaskRunnable
import app.analytics3.Impression
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class BucketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val rows = ArrayList<DiscoverBucket2>()
    /**
     * Given to the supermarket and default bucket views so their nested lists draw item views from
     * one pool across rows.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BucketViewHolder.
        val bucketHolder = holder as BucketViewHolder
        val row = rows[position]
        bucketHolder.bucketView.setDiscoverRow(row)
        (bucketHolder.bucketView as? DiscoverBucketView)?.setVerticalPosition(position)
        // Disables recycling for Recommendations view
        if (row is DiscoverBucket && row.displayType == "RECOMMENDATIONS") {
            holder.setIsRecyclable(false)
        }
    }

    /**
     * layoutFile is a layout resource id, so onCreateViewHolder receives it as rowKind and matches
     * it against R.layout values.
     */
    override fun getItemViewType(position: Int): Int {
        return rows[position].layoutFile
    }

    override fun onCreateViewHolder(parent: ViewGroup, rowKind: Int): RecyclerView.ViewHolder {
        val bucketView = when (rowKind) {
            R.layout.discover_carousel -> CarouselBucketView(parent.context).apply {
                // The carousel runs this runnable from scheduleRemoval once its item list is
                // empty.
                this@apply.setSelfRemovalRunnable(TaskRunnable(this, 24,this@BucketAdapter))
            }
            R.layout.discover_rating -> RatingView(parent.context).apply {
                setSelfRemovalRunnable(TaskRunnable(this, 25,this@BucketAdapter))
            }
            R.layout.discover_location_card -> LocationCardView(parent.context)
            R.layout.discover_donation_view -> DonationBucketView(parent.context)
            R.layout.discover_supermarket_bucket_view -> SupermarketBucketView(parent.context).apply {
                viewPool = this@BucketAdapter.viewPool
                // Wrapped with type 0, so arguments are cast to StoreInformation and
                // StoreInformationAdapter; if the field is null, the view gets no consumer.
                itemConsumer = this@BucketAdapter.supermarketItemConsumer?.let {
                    BiConsumerAdapter(0,it)
                }
            }
            R.layout.discover_dynamic_pricing_card -> DynamicPricingView(parent.context).apply {
                notifyCardDismissed = { discoverRow ->
                    val index = indexOfRowClass(discoverRow)
                    if (index != -1) {
                        rows.removeAt(index)
                        // The list is changed before notifying, so positions reported to the
                        // RecyclerView agree with `rows`.
                        notifyItemRemoved(index)
                        onRowRemoved?.invoke()
                    }
                }
            }
            R.layout.discover_user_referral -> UserReferralView(parent.context)
            R.layout.discover_store_referral -> StoreReferralView(parent.context)
            R.layout.discover_not_live_here_view -> NotLiveHereView(parent.context)
            R.layout.discover_nothing_within_distance_view -> NothingWithinDistanceView(parent.context)
            R.layout.discover_almost_sold_out_view -> AlmostSoldOutView(parent.context)
            R.layout.search_and_filter_card -> SearchAndFilterCardView(parent.context)
            else -> DiscoverBucketView(parent.context).apply {
                // This lambda reads the field on each impression, so it is the only callback here
                // that picks up a later reassignment.
                this.setBucketImpressionListener { this@BucketAdapter.bucketImpressionConsumer?.invoke(it) }
                this.setViewPool(this@BucketAdapter.viewPool)
                this.setItemConsumer(this@BucketAdapter.itemConsumer?.let {
                    // Type 1 casts to DiscoverItemView and DiscoverStoreAdapter.
                    BiConsumerAdapter(1,it)
                })
                this.setFavoriteClickConsumer(this@BucketAdapter.favoriteClickConsumer?.let {
                    // Type 0 casts the argument to DisplayedParameters, and type 1 below casts it
                    // to DiscoverStoreAdapter.
                    Function1Consumer(0,it)
                })
                this.setFavoriteAdapterConsumer(this@BucketAdapter.favoriteAdapterConsumer?.let {
                    Function1Consumer(1,it)
                })
            }
        }
        return BucketViewHolder(bucketView)
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Compares runtime classes and returns the first matching index, or -1 when none matches. It
     * does not compare equality, so any instance of the same row class counts.
     */
    fun indexOfRowClass(row: DiscoverBucket2): Int {
        for ((index, value) in rows.withIndex()) {
            if (value.javaClass == row.javaClass) {
                return index
            }
        }
        return -1
    }

    /**
     * The callbacks below are read in onCreateViewHolder.
     */
    var itemConsumer : ((Any,Any) -> Unit)? = null
    var supermarketItemConsumer : ((Any,Any) -> Unit)? = null
    var favoriteAdapterConsumer : ((Any) -> Unit)? = null
    var favoriteClickConsumer : ((Any) -> Unit)? = null
    var onRowRemoved : (() -> Unit)? = null
    var bucketImpressionConsumer : ((Impression) -> Unit)? = null
}
