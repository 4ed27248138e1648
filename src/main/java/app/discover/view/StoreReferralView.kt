/*
 * Shows a store referral row. Binding fills the description text, stores the bucket's source name,
 * and registers MultiActionLambda with code 14 as the whole view's click handler through
 * ViewUtils.setOnSafeClickListener.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.EventTrackingManager
import app.databinding.DiscoverStoreReferralBinding
import app.mepage.MultiActionLambda
import app.ui.ViewUtils
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralBucket
import javax.inject.Inject

class StoreReferralView(context: Context) : BucketView(context) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    @Inject
    lateinit var eventTrackingManager: EventTrackingManager

    private val binding = DiscoverStoreReferralBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Stays uninitialized until a StoreReferralBucket is bound, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sourceName: String

    init {
        layoutParams = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // Other row types return before the listener is attached, so the view keeps whatever it
        // showed before.
        if (discoverRow !is StoreReferralBucket)
            return
        val bucket = discoverRow.bucket
        sourceName = discoverRow.sourceName
        binding.textView.text = bucket.description
        ViewUtils.setOnSafeClickListener(this, MultiActionLambda(14, this))
    }
}
