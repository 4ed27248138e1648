package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2

/**
 * The rate-your-order row (layout discover_rating) for a RateOrderBucket. Dismissing it runs the
 * self-removal runnable that BucketAdapter sets, which drops the row and remembers the order.
 */
class RatingView(context: Context) : BucketView(context), RunnableHolder {

    lateinit var bucket: DiscoverBucket2

    private var selfRemovalRunnable: Runnable? = null

    override val runnable: Runnable?
        get() = selfRemovalRunnable

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_rating, this, true)
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        bucket = discoverRow
    }
}
