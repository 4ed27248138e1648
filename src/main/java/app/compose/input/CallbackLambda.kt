package app.compose.input

import com.google.android.play.core.install.model.UpdateAvailability
import android.content.Intent
import android.content.IntentSender
import android.view.View
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import android.app.Activity
import app.activity.DeltaPoint
import app.ui.ViewUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/**
 * Single-argument callbacks grouped into one class; [kind] selects which one [invoke] runs with
 * [first] and [second]. Kind 8 takes an update check result for a blocking server message, 9 and
 * 10 take the window insets' change (a DeltaPoint: column is the top inset, row the bottom one),
 * 17 is the change-e-mail button of the login code's help popup.
 */
class CallbackLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            8 -> {
                val activity = first as Activity
                val result = p1 as AppUpdateInfo
                // With an update to install, the immediate update flow comes first (request code
                // 1268, which BaseDisposableActivity.onActivityResult checks); else the message
                // screen opens with request code 911.
                if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    try {
                        AppUpdateManagerFactory.create(activity).startUpdateFlowForResult(result, 1, activity, 1268)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else {
                    activity.startActivityForResult(second as Intent, 911)
                }
            }
            9 -> {
                val delta = p1 as DeltaPoint
                // Top views move by the top inset's change, bottom views by the bottom one's.
                for (view in first as Array<*>) {
                    ViewUtils.applyDelta(view as View, column = delta.columnDelta)
                }
                for (view in second as Array<*>) {
                    ViewUtils.applyDelta(view as View, delta = delta.rowDelta)
                }
            }
            10 -> {
                val delta = p1 as DeltaPoint
                val root = second as View
                // The content view is padded by the insets' change at top and bottom.
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop + delta.columnDelta,
                    root.paddingRight,
                    root.paddingBottom + delta.rowDelta
                )
            }
            17 -> {
                // Closes the help popup and goes back to the e-mail step.
                (first as PopupWindow).dismiss()
                (second as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
