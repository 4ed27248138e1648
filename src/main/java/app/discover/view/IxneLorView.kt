/*
 * Shows a closable IxneLor card in the discover list that opens IxneLorActivity when tapped.
 * setDiscoverRow binds only an IxneLorRow. It keeps the row, its bucket and its compact and
 * closeable flags, and records in shared preferences the first time such a card is bound. It then
 * sets the title, close-button visibility and side margins, and installs two click handlers. The
 * close handler syncs settings, logs a dismissal event and then runs the runnable given to
 * setSelfRemovalRunnable, so the host must supply that runnable for the card to leave its parent.
 */
package app.discover.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseDisposableActivity as BaseActivity
import app.analytics3.AnalyticsKey
import app.analytics3.EventTrackingManager
import app.analytics3.TrackingEvent
import app.databinding.AbstractIxneLorBinding
import app.order2.AppSettings2 as AppSettings
import com.app.tgtg.R
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.IxneLorRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.ui.ViewUtils

class IxneLorView(context: Context) : BucketView(context) {
    var binding: AbstractIxneLorBinding
    lateinit var bucket: DiscoverBucket
    private lateinit var discoverRow: DiscoverBucket2
    private var showCloseButton: Boolean = true
    private var isCompact: Boolean = false
    /**
     * This is null until the host calls setSelfRemovalRunnable. Until then, closing still syncs
     * settings and logs the event but removes nothing.
     */
    private var selfRemovalRunnable: Runnable? = null
    /**
     * Throws UninitializedPropertyAccessException if called before a IxneLorRow has been
     * bound.
     */
    fun getBucket(): DiscoverBucket2 = discoverRow

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2) {
        if (discoverRow !is IxneLorRow) {
            return
        }
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        isCompact = discoverRow.isCompact
        showCloseButton = discoverRow.isCloseable
        // Remember when the card was first shown
        if (AppSettings.getDefaultSharedPreference()
                .getLong(AppSettings.getPrefKey() + "ixneLorCardTimeStamp", 0) <= 0
        ) {
            // The key is the pref key prefix plus a fixed suffix, and a missing key reads as 0, so
            // only a first bind writes. For example, the first bind stores the current time T, and
            // later binds read T > 0 and keep it.
            AppSettings.getDefaultSharedPreference().edit()
                .putLong(
                    AppSettings.getPrefKey() + "ixneLorCardTimeStamp",
                    System.currentTimeMillis()
                )
                .apply()
        }
        binding.title.text = bucket.title

        // Both branches run on every bind, so a recycled view never keeps the previous row's
        // close-button state.
        if (showCloseButton) {
            binding.closeBtn.visibility = View.VISIBLE
        } else {
            binding.closeBtn.visibility = View.GONE
        }

        val params = binding.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (!isCompact) {
            params.setMargins(DimensionUtils.dp(8), 0, DimensionUtils.dp(8), 0)
        }
        binding.rootLayout.layoutParams = params
        ViewUtils.setOnClick(this) {
            // The context must resolve to a BaseDisposableActivity, or the cast throws on tap.
            val activity = FragmentComponentManager.findActivity(context) as BaseActivity
            val intent = Intent(activity, IxneLorActivity::class.java)
            intent.putExtra("IS_FROM_SIGN_UP", false)
            activity.startActivity(intent)
            // Called right after startActivity so the slide animations apply to this transition.
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
        ViewUtils.setOnClick(binding.closeBtn) {
            AppSettings.syncSettings()
            EventTrackingManager.logEventWithProperty(
                TrackingEvent.ACTION_DISCOVER_CARD_DISMISSED,
                AnalyticsKey.TYPE,
                "How_It_Works"
            )
            // Runs last, after the settings sync and the dismissal event have been logged.
            selfRemovalRunnable?.run()
        }
    }

    /**
     * Though placed below the methods, this block runs at construction, so binding is set before
     * any bind.
     */
    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.discover_how_does_it_work,
            this,
            true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
