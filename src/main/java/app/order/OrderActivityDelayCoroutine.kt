/*
 * Waits three seconds, then shows the loyalty card dialog for the activity.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderActivity
import kotlinx.coroutines.delay

suspend fun orderActivityDelayCoroutine(orderActivity: OrderActivity) {
    delay(3000L)
    OrderActivity.showLoyaltyCardDialog(orderActivity)
}
