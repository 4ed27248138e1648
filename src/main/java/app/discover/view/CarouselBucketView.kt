/*
 * Shows a carousel row as a horizontal RecyclerView that snaps one page at a time, with dots below
 * marking the current page. setDiscoverRow copies the row's items into DiscoverCarouselAdapter and
 * draws dots for page 0. While the shared autoScrollEnabled flag is on, updateDots posts a
 * DispatchRunnable with the current position 3 s later. A fling caught by SwipeGestureListener
 * through the touch listener clears that flag for every carousel. scheduleRemoval keeps rechecking
 * until the adapter's list is empty, then cancels pending posts and runs the removal runnable set
 * by the owner.
 */
package app.discover.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.t_2
import animations.ViewActionConsumer
import app.databinding.RecyclerBaseBinding
import app.discover2.DiscoverCarouselAdapter
import app.ui.tasks.DispatchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.CarouselBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.customview.SpeedyLinearLayoutManager
import runnables.DelayedRunnable

class CarouselBucketView(context: Context) : BucketView(context) {
    val binding: RecyclerBaseBinding
    var items = ArrayList<DiscoverBucket2>()
    val discoverCarouselAdapter: DiscoverCarouselAdapter
    private val speedyLinearLayoutManager: SpeedyLinearLayoutManager
    /**
     * Created on first use and tied to the main looper; it holds only the posts made by
     * updateDots.
     */
    private val nextPageHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Stays null until setSelfRemovalRunnable is called, and in that case scheduleRemoval's run
     * call does nothing.
     */
    private var selfRemovalRunnable: Runnable? = null
    /**
     * Assigned only when a CarouselBucket is bound, so reading `bucket` before that throws.
     */
    private lateinit var discoverRow: DiscoverBucket2
    val bucket: DiscoverBucket2 get() = discoverRow
    /**
     * Declared above the init block, so it already exists when init attaches it to the
     * RecyclerView. TouchDispatcher type 0 forwards touches to mDetector.
     */
    val touchListener: View.OnTouchListener = TouchDispatcher(0,this);
    lateinit var mDetector: GestureDetector

    private fun setCarouselPadding(multipleItems: Boolean) {
        if (multipleItems) {
            // With more than one item, 24 dp of padding goes on each side; a single item gets 8
            // dp.
            binding.recyclerView.setPadding(DimensionUtils.dpToPx(24), 0, DimensionUtils.dpToPx(24), 0)
        } else {
            binding.recyclerView.setPadding(DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(8), 0)
        }
    }

    /**
     * Rebuilds the dots from scratch on each call. Example: with 3 items and position 1, it adds
     * three 7 dp dots with 9 dp side margins, and only the middle one is filled.
     */
    fun updateDots(currentSelectedPosition: Int) {
        val dots = ArrayList<TextView>()
        binding.containerLayout.removeAllViews()
        // Views are cleared before this check, so a negative position (nothing visible) or a list
        // of one or no items leaves no dots and posts nothing.
        if (currentSelectedPosition < 0 || discoverCarouselAdapter.discoverCarouselItems.size <= 1) return
        for (position in 0 until discoverCarouselAdapter.discoverCarouselItems.size) {
            val dotView = TextView(context)
            val l = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            l.setMargins(DimensionUtils.dpToPx(9), 0, DimensionUtils.dpToPx(9), 0)
            l.height = DimensionUtils.dpToPx(7)
            l.width = DimensionUtils.dpToPx(7)
            dotView.layoutParams = l
            if (position == currentSelectedPosition) {
                dotView.background = context.getDrawable(R.drawable.discover_carousel_filled_dot_background)
            } else {
                dotView.background = context.getDrawable(R.drawable.discover_carousel_empty_dot_background)
            }
            binding.containerLayout.addView(dotView)
            // This runs once per dot, but the removal just before each post leaves a single
            // pending runnable. Each call restarts the 3 s wait.
            if (autoScrollEnabled) {
                val handler = DispatchRunnable(currentSelectedPosition, this, 4)
                nextPageHandler.removeCallbacksAndMessages(null)
                nextPageHandler.postDelayed(handler, 3000)
            }
        }
    }

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = RecyclerBaseBinding.inflate(layoutInflater, this, true);
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        speedyLinearLayoutManager = SpeedyLinearLayoutManager();
        speedyLinearLayoutManager.orientation = RecyclerView.HORIZONTAL
        // PagerSnapHelper settles scrolling on one item per page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)
        discoverCarouselAdapter = DiscoverCarouselAdapter()
        binding.recyclerView.layoutManager = speedyLinearLayoutManager
        binding.recyclerView.adapter = discoverCarouselAdapter
        binding.recyclerView.setOnTouchListener(touchListener)
        binding.recyclerView.addOnScrollListener(t_2(5, this))
        mDetector = GestureDetector(context, SwipeGestureListener())
    }

    companion object {
        @JvmField
        var autoScrollEnabled = true

        @JvmStatic
        fun scheduleRemoval(carouselBucketView: CarouselBucketView) {
            // Items left in the list defer removal.
            if (carouselBucketView.discoverCarouselAdapter.discoverCarouselItems.isEmpty()) {
                // Pending posts are cancelled first, so nothing posted by updateDots runs after
                // the view is removed.
                carouselBucketView.nextPageHandler.removeCallbacksAndMessages(null)
                carouselBucketView.selfRemovalRunnable?.run()
            } else {
                // Check again shortly while the carousel still has items
                Handler().postDelayed(DelayedRunnable(2,carouselBucketView), 100)
            }
        }

        @JvmStatic
        fun refreshCarousel(carouselBucketView: CarouselBucketView) {
            // Public entry point that delegates to the private refreshState.
            refreshState(carouselBucketView)
        }

        private fun refreshState(carouselBucketView: CarouselBucketView) {
            // Gives -1 when no item is visible, and updateDots then shows no dots.
            val currentPosition = carouselBucketView.speedyLinearLayoutManager.findFirstVisibleItemPosition()
            carouselBucketView.updateDots(currentPosition)
            carouselBucketView.setCarouselPadding(carouselBucketView.discoverCarouselAdapter.discoverCarouselItems.size > 1)
        }
    }

    override fun setDiscoverRow(discoverRow: DiscoverBucket2)
    {
        // Any other row kind is ignored, and the current content stays.
        if (discoverRow !is CarouselBucket) return
        this.discoverRow = discoverRow
        // A new list is built so the earlier list is not changed.
        items = ArrayList()
        items.addAll(discoverRow.bucket)
        setCarouselPadding(items.size > 1)
        discoverCarouselAdapter.discoverCarouselItems.clear()
        discoverCarouselAdapter.discoverCarouselItems.addAll(items)
        // A full refresh, because the whole item list was replaced.
        discoverCarouselAdapter.notifyDataSetChanged()
        discoverCarouselAdapter.listener = ViewActionConsumer(9,this)
        // Dots always restart at page 0 after a bind.
        updateDots(0)
    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }
}
