/*
 * Drives a one-second countdown whose kind picks the screen it updates. Kind 0 writes a
 * minutes-and-seconds countdown into ItemViewActivity's fomo text and slides the fomo panel away
 * when the countdown ends. Any other kind updates OrderActivity's collect button with a days-away
 * text or an hours countdown, and sets whether notification setup is needed. At the end it
 * switches the button to the tap-to-collect text.
 */
package app.itemview

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import app.activity.BaseDisposableActivity
import animation.AnimatorCallbacks
import callbacks.Acceptor
import animation.DateFormatter
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.OrderActivity
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The target is cast to ItemViewActivity when kind is 0 and to OrderActivity otherwise, so a
 * target that doesn't match its kind throws ClassCastException on the first tick.
 */
class FomoCountdownTimer(
    millisInFuture: Long,
    private val target: BaseDisposableActivity,
    private val kind: Int,
): CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(p0: Long) {
        when (kind) {
            0 -> {
                // Shows only minutes and seconds within the hour, and whole hours are dropped. For
                // example, p0 = 3,725,000 ms gives 62 − 60 = 02 minutes and 3725 − 3720 = 05
                // seconds, which prints "02:05".
                val minutes = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(p0) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(p0)),
                    TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(p0))
                )

                val activity = target as ItemViewActivity
                val countDown = activity.getString(R.string.item_view_fomo_timer_text)
                activity.binding.fomoTimerText.text = String.format(countDown, minutes)
            }
            else -> {
                val activity = target as OrderActivity
                // This is true while 75 minutes or more remain, for example 4,500,000 ms or above.
                activity.notificationSetupNeeded = p0 >= TimeUnit.MINUTES.toMillis(75L)
                val endDate: Long = System.currentTimeMillis() + p0
                // Moving the end back one day lands on today only when the end falls on tomorrow's
                // calendar date.
                val isTomorrow = DateUtils.isToday(endDate - 24 * 60 * 60 * 1000)
                val isToday = DateUtils.isToday(endDate)

                // The days text is used only when the end is neither today nor tomorrow and
                // daysUntil is positive; otherwise the hours countdown below is shown.
                if (!isToday && !isTomorrow && DateFormatter.daysUntil(endDate).toInt() > 0) {
                    val endTime = activity.binding.orderBottomSheet.tapToCollectBtn as Button
                    endTime.text = String.format(
                        activity.getString(R.string.order_bottom_sheet_collection_starts_in_days),
                        DateFormatter.daysUntil(System.currentTimeMillis() + p0).toString()
                    )
                } else {
                    // Hours are not capped at 24, so 26 h 3 min 4 s prints "26:03:04".
                    val time = String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(p0),
                        TimeUnit.MILLISECONDS.toMinutes(p0) - TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                p0
                            )
                        ),
                        TimeUnit.MILLISECONDS.toSeconds(p0) - TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                p0
                            )
                        )
                    )

                    (activity.binding.orderBottomSheet.tapToCollectBtn as Button).text =
                        activity.getString(R.string.order_bottom_sheet_collection_starts) + " " + time
                }
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                val activity = target as ItemViewActivity

                // Both animations last 500 ms. The bottom content moves down by the fomo
                // container's measured height, and the container moves 26 dp.
                activity.binding.bottomContent.animate().translationYBy(
                    activity.binding.fomoContainer.measuredHeight.toFloat()
                ).setDuration(500).start()
                val listener = AnimatorCallbacks()
                // The container is hidden only when its own animation ends, not when the animation
                // starts.
                listener.onEnd = Acceptor {
                    activity.binding.fomoContainer.visibility = View.GONE
                }
                activity.binding.fomoContainer.animate().translationYBy(
                    DimensionUtils.dpToPx(26).toFloat()
                ).setListener(listener).setDuration(500).start()
            }
            else -> {
                // For order screens, the countdown text is replaced by the tap-to-collect label.
                val activity = target as OrderActivity
                (activity.binding.orderBottomSheet.tapToCollectBtn as Button).text =
                    activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect)
            }
        }
    }
}
