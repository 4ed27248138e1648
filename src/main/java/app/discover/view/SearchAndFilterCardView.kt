package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2

/** The search-and-filter card row of the discover list (layout search_and_filter_card). */
class SearchAndFilterCardView(context: Context) : BucketView(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.search_and_filter_card, this, true)
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {}
}
