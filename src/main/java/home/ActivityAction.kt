package home

import android.view.View
import animation.Destination
import com.app.tgtg.activities.main.MainActivity

/**
 * The buttons of the main screen's queued popups; [kind] selects the button. Each closes the shown
 * popup, so the queue moves on to the next one.
 */
class ActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding ?: return
        when (kind) {
            // "Go to reservations" of the collection-changed popups of several orders
            2, 7 -> activity.navigator.openOrderList()
            // The manufacturer tooltip: its close button and the container hide it
            4 -> binding.tooltipContainer.visibility = View.GONE
            // The manufacturer tooltip's action opens the manufacturer tab
            5 -> {
                binding.tooltipContainer.visibility = View.GONE
                activity.navigateToDestination(Destination.MANUFACTURER, null)
            }
            // 1, 3, 6 and 8: a popup's dismiss or "not now"
            else -> {}
        }
        activity.popupQueue.close(binding)
    }
}
