/*
 * Shows a three-line message card when a NothingNearbyBucket is bound: the bucket title, subtext
 * and optional spacer text fill the three text views. Other row types are ignored.
 */
package app.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ThreeTextBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.NothingNearbyBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

class NothingWithinDistanceView(context: Context) : BucketView(context) {

    var binding: ThreeTextBinding
    private lateinit var bucket: DiscoverBucket

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.discover_nothing_within_distance_view,
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is NothingNearbyBucket) {
            return
        }
        bucket = discoverRow.bucket
        binding.thirdText.text = bucket.title
        binding.firstText.text = bucket.subtext
        // INVISIBLE keeps the spacer's space, so the card height does not change with it. The else
        // branch also makes the view visible again if an earlier bind on a recycled view hid it.
        if (bucket.spacer.isNullOrEmpty()) {
            binding.secondText.visibility = View.INVISIBLE
        } else {
            binding.secondText.text = bucket.spacer
            binding.secondText.visibility = View.VISIBLE
        }
    }
}
