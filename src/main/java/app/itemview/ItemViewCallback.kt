/*
 * Serves as a two-argument callback whose kind selects what it does. Kind 0 forwards a tracking
 * event and its parameter map to the view model. Any other kind reacts to a MotionLayout state id.
 */
package app.itemview

import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.R

/**
 * The arguments are cast blindly, so they must match the types the kind expects.
 */
class ItemViewCallback(
    private val activity: ItemViewActivity,
    private val kind: Int,
): (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val eventTitle: TrackingEvent = p1 as TrackingEvent
                val params: Map<AnalyticsKey, Any?> = p2 as Map<AnalyticsKey, Any?>
                activity.viewModel.trackEvent(eventTitle, params)
            }
            else -> {
                var layout: MotionLayout = p1 as MotionLayout
                var id: Int = p2 as Int
                // Only the item_view_end id acts. It animates the bottom bar when isFavourite is
                // set and otherwise raises the toolbar elevation to 10; other ids do nothing.
                if (id == R.layout.item_view_end) {
                    if (activity.viewModel.isFavourite) {
                        activity.animateBottomBar(true)
                    } else {
                        activity.binding.toolbar.elevation = 10f
                    }
                }
            }
        }
    }
}
