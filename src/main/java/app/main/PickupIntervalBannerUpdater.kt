/*
 * Runnable that refreshes the main activity's alert banner for an order's pickup interval. Each
 * run compares the current time with startTime and endTime. While the start lies ahead it shows a
 * countdown to the start, then a countdown to the end, and after that a fixed ended-at text.
 */
package app.main

import animation.DateFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import java.util.concurrent.TimeUnit

class PickupIntervalBannerUpdater(
        private val startTime: Long,
        private val endTime: Long,
        private val activity: MainActivity,
        private val order: Order
) : Runnable {
    override fun run() {
        val now = DateFormatter.currentTimeMillis()
        val unit = TimeUnit.MILLISECONDS
        // toSeconds truncates toward zero: startTime - now = 125000 ms gives 125 s, but 900 ms
        // gives 0, so the start branch is skipped during the last second.
        val startDelayInSeconds = unit.toSeconds(startTime - now)
        val endDelayInSeconds = unit.toSeconds(endTime - now)
        when {
            startDelayInSeconds > 0 -> {
                // The shown time comes from order.pickupInterval.intervalStart, not startTime; the
                // !! calls throw if the binding or that start is null.
                val binding = activity.binding!!
                binding.alertBanner.text = activity.formatPickupCountdown(startDelayInSeconds, order.pickupInterval?.intervalStart!!, R.string.banner_collection_starts_at_xx_today, R.string.banner_collection_starts_at_xx_tomorrow, R.string.banner_collection_starts_at_xx_date, R.string.banner_collection_starts_in_one_minute, R.string.banner_collection_starts_in)
            }
            endDelayInSeconds > 0 -> {
                val binding = activity.binding!!
                // No date variant for the end of the interval
                binding.alertBanner.text = activity.formatPickupCountdown(endDelayInSeconds, order.pickupInterval!!.intervalEnd!!, R.string.banner_collection_ends_at_today, R.string.banner_collection_ends_at_tomorrow, -1, R.string.banner_collection_ends_in_one_minute, R.string.banner_collection_ends_in)
            }
            else -> {
                val binding = activity.binding!!
                // The ended-at text is filled with the interval end as formatted by
                // DateFormatter.formatTime.
                binding.alertBanner.text = activity.resources.getString(R.string.banner_collection_ended_at, DateFormatter.formatTime(activity, order.pickupInterval!!.intervalEnd!!))
            }
        }
    }
}
