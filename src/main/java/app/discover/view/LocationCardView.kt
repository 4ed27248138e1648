/*
 * Shows a static location card in the discover list. The init block inflates its layout into this
 * view and sets full-width, content-height list params, and binding a row does nothing because the
 * card shows no row data.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverLocationBaseBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2

class LocationCardView(
    context: Context
) : BucketView(context) {

    init {
        // The binding is not kept, since nothing updates the card after inflation.
        DataBindingUtil.inflate<DiscoverLocationBaseBinding>(
            LayoutInflater.from(context),
            R.layout.discover_location_card,
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // The location card has no row data to bind
    }
}
