/*
 * Shows a donation card as a discover list item. The init block inflates the layout attached to
 * this view and gives it full-width, content-height list params. setDiscoverRow then fills the
 * title and button text from a DonationBucket, applies side margins unless the row is compact, and
 * puts a click handler on the whole card.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentDonationBinding
import app.mepage.MultiActionLambda
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.DonationBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.ViewUtils

class DonationBucketView(context: Context) : BucketView(context) {

    var binding: FragmentDonationBinding
    /**
     * Reading this before a DonationBucket has been bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
    private var isCompact: Boolean = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.discover_donation_view,
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // Other row types leave the view exactly as the last bind left it.
        if (discoverRow !is DonationBucket) {
            return
        }
        bucket = discoverRow.bucket
        isCompact = discoverRow.isCompact
        binding.donationTitle.text = bucket.title
        binding.donationButton.text = bucket.button
        val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (!isCompact) {
            // Non-compact rows get DimensionUtils.dp(8) on the left and right and zero on the top
            // and bottom. Compact rows keep whatever margins the params already hold.
            params.setMargins(DimensionUtils.dp(8), 0, DimensionUtils.dp(8), 0)
        }
        // Setting the params back requests a new layout, so the margin change is applied.
        binding.rootLayout.layoutParams = params
        ViewUtils.setOnClick(this, MultiActionLambda(12, this))
    }
}
