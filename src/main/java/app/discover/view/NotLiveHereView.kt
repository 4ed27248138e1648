/*
 * Fills a near full-screen discover card from a NotLiveHereBucket, with message texts, a
 * change-location button and an Instagram follow section. The init block sizes the view from the
 * display metrics minus the bottom bar and a fixed amount, which requires the host to be a
 * MainActivity. setDiscoverRow copies the bucket texts and hides the Instagram section when the
 * user settings have no Instagram URL. It also wires the two buttons to the location flow and to a
 * view intent for that URL.
 */
package app.discover.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseDisposableActivity as BaseActivity
import app.databinding.OrderCardBaseBinding
import app.order2.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import helpers.ActivityHelper
import app.ui.ViewUtils

class NotLiveHereView(context: Context) : BucketView(context) {

    private val binding: OrderCardBaseBinding
    private lateinit var bucket: DiscoverBucket

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.discover_not_live_here_view,
            this,
            true
        )
        // Width is the raw display width. Height is the display height less the bottom bar and
        // DimensionUtils.dp(200); for example, 2000 - 150 - 550 = 1300 if the bar is 150 and
        // dp(200) returns 550.
        val displayMetrics: DisplayMetrics = getContext().getResources().getDisplayMetrics()
        val width: Int = displayMetrics.widthPixels
        val height: Int = displayMetrics.heightPixels
        val activity =
            FragmentComponentManager.findActivity(getContext()) as MainActivity
        layoutParams = RecyclerView.LayoutParams(
            width,
            height - activity.getBottomBarHeight(false) - DimensionUtils.dp(200)
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is NotLiveHereBucket) {
            return
        }
        bucket = discoverRow.bucket
        binding.detailView.text = bucket.title
        binding.titleView.text = bucket.subtext
        val button = bucket.button
        binding.btnChangeLocation.text = button
        binding.instaTitle.text = bucket.socialTitle
        binding.instaDescription.text = bucket.socialDescription
        binding.btnFollowOnInsta.text = bucket.socialButton
        ViewUtils.setOnClick(binding.btnChangeLocation) {
            val activity = FragmentComponentManager.findActivity(context) as BaseActivity
            ActivityHelper.changeLocation(activity)
        }
        val instagramUrl: String? =
            UserSession.instance.getUserSettings().instagramUrl
        // A null or empty URL hides all five views of the Instagram section.
        if (instagramUrl.isNullOrEmpty()) {
            // hide
            binding.instaLine.visibility = View.GONE
            binding.instaIcon.visibility = View.GONE
            binding.instaTitle.visibility = View.GONE
            binding.instaDescription.visibility = View.GONE
            binding.btnFollowOnInsta.visibility = View.GONE
        }
        ViewUtils.setOnClick(binding.btnFollowOnInsta) {
            // The URL is read again at tap time rather than captured, and a null value makes the
            // tap do nothing.
            val url: String? = UserSession.instance.getUserSettings().instagramUrl
            if (url != null) {
                val activity = FragmentComponentManager.findActivity(context) as BaseActivity
                val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(intent)
            }
        }
    }
}
