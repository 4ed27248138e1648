package androidx.recyclerview.widget

import app.discover.DiscoverFragment
import app.discover.view.CarouselBucketView
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp

/**
 * The app's list scroll listeners, one class picked by kind: 1 tracks the impressions of the
 * nearby-stores module's visible stores on each scroll, 2 keeps the discover list's scroll state
 * for the restore after a reload, 5 brings a carousel's dots and padding up to date once a swipe
 * settles.
 */
class t_2(private val kind: Int, private val target: Any) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> (target as NearByStoresModuleViewExp).trackVisibleImpressions()
            2 -> (target as DiscoverFragment).listState = recyclerView.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind == 5 && newState == RecyclerView.SCROLL_STATE_IDLE) {
            CarouselBucketView.refreshCarousel(target as CarouselBucketView)
        }
    }
}
