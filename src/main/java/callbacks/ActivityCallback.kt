package callbacks

import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

/**
 * The main screen's handlers that carry a value of their own; [kind] selects the handler: 18 a
 * click on the banner of one order (the order's details), 19 an update's install state (the
 * downloaded update is offered for a restart under the action text).
 */
class ActivityCallback(
    private val activity: MainActivity,
    private val kind: Int,
    private val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            18 -> {
                val order = payload as Order
                val orderId = order.orderId ?: return
                activity.navigator.openOrderDetails(orderId, order.orderType ?: OrderType.MAGICBAG)
            }
            else -> {
                val state = value as InstallState
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    val root = activity.binding?.root ?: return
                    Snackbar.make(root, R.string.in_app_update_download_complete, Snackbar.LENGTH_INDEFINITE)
                        .setAction(payload as String) { activity.updateManager.completeUpdate() }
                        .show()
                }
            }
        }
    }
}
