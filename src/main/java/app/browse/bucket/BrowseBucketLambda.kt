/*
 * Routes LiveData observer values of BrowseBucketActivity to one of seven handlers chosen by kind.
 * The handlers log an impression, show a new bucket, toggle a progress overlay, leave the screen
 * after a load result, hide the message bar, go back, or apply a bottom inset to the list. Each
 * instance is bound to one activity and one kind, so the message type it accepts depends on the
 * kind it was built with.
 */
package app.browse.bucket

import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.DeltaPoint
import app.analytics3.Impression
import app.checkout3.ProgressController
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import helpers.ActivityHelper
import kotlin.jvm.internal.Lambda

// Observer callbacks of BrowseBucketActivity; kind selects which one runs.
class BrowseBucketLambda(
    val activity: BrowseBucketActivity,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * A message of the wrong type for this kind throws ClassCastException, while kinds 1 to 3
     * simply ignore a null message.
     */
    override fun invoke(message: Any?) {
        when (kind) {
            0 -> activity.viewModel.impressionTracker.logImpression(message as Impression)
            1 -> (message as DiscoverBucket?)?.let { bucket ->
                activity.bucket = bucket
                activity.displayType = bucket.displayType
                activity.showBucket()
            }
            2 -> (message as Boolean?)?.let { loading ->
                if (loading) {
                    if (activity.progressController == null) {
                        // The controller is created on the first true value and reused for later
                        // ones, so hide acts on the same instance that was shown.
                        activity.progressController = ProgressController(activity)
                    }
                    activity.progressController?.show(activity.binding.root)
                } else {
                    activity.progressController?.hide()
                }
            }
            3 -> (message as Boolean?)?.let { loaded ->
                if (!loaded) {
                    Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
                }
                // This runs for both true and false once the message is non-null, so any load
                // result leaves the screen unless the activity is already finishing. As the task
                // root it opens home rather than just finishing.
                if (!activity.isFinishing) {
                    if (activity.isTaskRoot) {
                        ActivityHelper.openHome(activity, false)
                    } else {
                        activity.finish()
                    }
                }
            }
            // The message must be a non-null Boolean here, and false leaves the bar as it is.
            4 -> if (message as Boolean) {
                activity.binding.messageBar.hide()
            }
            5 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val margins = message as DeltaPoint
                val list = activity.binding.recyclerView
                // Only the bottom padding takes the inset's row value, the top is reset to 0 and
                // the sides are kept.
                list.setPadding(list.paddingLeft, 0, list.paddingRight, margins.row)
            }
        }
    }
}
