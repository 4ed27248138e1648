package app.discover.view

import android.content.Context
import android.widget.LinearLayout
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2

/**
 * Base view for a single row of the discover feed.
 */
abstract class BucketView(context: Context) : LinearLayout(context) {
    /**
     * Called on each bind with the row for this view's position.
     */
    abstract fun setDiscoverRow(discoverRow: DiscoverBucket2)
}
