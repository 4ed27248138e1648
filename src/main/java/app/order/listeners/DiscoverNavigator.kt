/*
 * Callback whose action depends on kind: kind 0 navigates the activity to the discover destination
 * with a cleared back stack and returns Unit, while any other kind returns a new
 * ProgressController for the activity.
 */
package app.order.listeners

import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import animation.Destination
import animation.DestinationNavigator
import app.checkout3.ProgressController

class DiscoverNavigator(
  private val activity: OrderListActivity,
  private val kind: Int,
) : Function0<Any> {
  override fun invoke(): Any =
    when (kind) {
      0 -> {
        DestinationNavigator(activity)
          .apply {
            destination = Destination.DISCOVER
            clearStack = true
          }.navigate()
        Unit
      }

      else -> ProgressController(activity)
    }
}
