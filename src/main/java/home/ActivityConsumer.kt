package home

import android.view.View
import app.banner.PickupBanner
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.showUpdateIfDownloaded
import com.app.tgtg.model.remote.Order
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import event.Event

/**
 * The main screen's handlers of one value each; [kind] selects the handler: 0 and 1 an update
 * check's result (on a launch from a notification, on resume), 2 to 4 the view model's streams,
 * 5 a click on the banner of several orders.
 */
class ActivityConsumer(private val activity: MainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as AppUpdateInfo
                // A flexible update downloads in the background; the snackbar offers the restart.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    activity.updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1268)
                    activity.showUpdateSnackBar()
                }
            }
            1 -> activity.showUpdateIfDownloaded(value as AppUpdateInfo)
            2 -> {
                // A checked result that failed
                @Suppress("UNCHECKED_CAST")
                val event = value as Event<Boolean>
                if (!event.hasBeenHandled && !event.content) {
                    event.hasBeenHandled = true
                    activity.showToast(activity.getString(R.string.generic_err_undefined_error))
                }
            }
            3 -> {
                // The orders being collected now get the pickup banner
                @Suppress("UNCHECKED_CAST")
                val event = value as Event<List<Order>>
                if (!event.hasBeenHandled && event.content.isNotEmpty()) {
                    event.hasBeenHandled = true
                    val orders = event.content
                    activity.popupQueue.offer(PickupBanner(orders, 0), activity.viewModel.isBusinessMode())
                }
            }
            4 -> {
                val show = value as Boolean
                activity.binding?.bottomNavigationBar?.visibility = if (show) View.VISIBLE else View.GONE
            }
            else -> activity.navigator.openOrderList()
        }
    }
}
