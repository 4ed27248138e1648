/*
 * Renders a sold-out header row in a list. setDiscoverRow copies the bucket's texts into the
 * inflated layout and animates the progress bar from 50 to 85, or to 100 when the row is flagged
 * almost sold out. The animator is kept in a field so each rebind can cancel the previous run
 * before starting a new one.
 */
package app.discover.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.XRatioBaseBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.SoldOutHeaderBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class AlmostSoldOutView(context: Context) : BucketView(context) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    val binding = XRatioBaseBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private lateinit var bucket: DiscoverBucket
    private var almostSoldOut: Boolean = false

    private val minProgress = 50
    private val midProgress = 85
    private val maxProgress = 100
    private var progressBarAnim: ValueAnimator? = null

    init {
        layoutParams = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.progressBar.progress = minProgress
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        // Rows of any other type are ignored, so the view keeps its previous content.
        if (discoverRow !is SoldOutHeaderBucket)
            return
        bucket = discoverRow.bucket
        almostSoldOut = discoverRow.almostSoldOut
        binding.descriptionTv.text = bucket.title
        binding.titleTv.text = bucket.subtext

        // Cancel and reset first, so a view that is rebound mid-animation starts again from 50
        // instead of running two animators on one bar.
        progressBarAnim?.cancel()
        binding.progressBar.progress = minProgress
        progressBarAnim = ValueAnimator.ofInt(minProgress, if (almostSoldOut) maxProgress else midProgress).apply {
            addUpdateListener {
                binding.progressBar.progress = it.animatedValue as Int
            }
            startDelay = 300
            duration = 800
        }
        progressBarAnim?.start()
    }
}
