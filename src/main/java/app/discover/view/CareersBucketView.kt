/*
 * Shows a job-application row as a card. setDiscoverRow ignores any other kind of row. For a
 * JobApplicationBucket it stores the row and its bucket, copies the job context and headline into
 * the inflated layout, and attaches CardClickHandler with code 0 to the card and code 1 to its
 * close button.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverCareersBinding
import app.mepage.MultiActionLambda
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.JobApplicationBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.ViewUtils

class CareersBucketView(context: Context, removeSelfFromParent: MultiActionLambda) : BucketView(context) {

    val selfRemovalCallback: (Any?) -> Unit = removeSelfFromParent
    var discoverRow: DiscoverBucket2? = null
        private set
    /**
     * Set only by a JobApplicationBucket bind, so reading it earlier throws.
     */
    lateinit var bucket: DiscoverBucket
    var binding: DiscoverCareersBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this LinearLayout makes the inflated layout its child.
        binding = DiscoverCareersBinding.inflate(layoutInflater, this, true);
        // RecyclerView.LayoutParams is used because the view sits directly in the feed's
        // RecyclerView: full width, height fitted to content.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // Other row kinds return early, so the view keeps whatever it showed before.
        if (discoverRow !is JobApplicationBucket) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        binding.careerTopCardTxtWhatswriting.text = bucket.jobContext
        binding.careerTopCardTxtHeadline.text = bucket.jobHeadline
        ViewUtils.setOnSafeClickListener(this, CardClickHandler(this, 0))
        ViewUtils.setOnSafeClickListener(this.binding.closeBtn, CardClickHandler(this, 1))
    }
}
