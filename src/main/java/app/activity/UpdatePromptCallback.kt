/*
 * Reacts to one of two kinds of result for an activity, picked by type. With type 0 it takes a
 * Boolean that, when true, may open ServerMessageActivity for the current server message; with any
 * other type it takes an AppUpdateInfo and resumes an update flow already in progress.
 * BaseDisposableActivity installs the first kind on ChannelConfig and creates the second for each
 * appUpdateInfo request in onResume.
 */
package app.activity

import com.google.android.play.core.install.model.UpdateAvailability
import android.content.Intent
import android.content.IntentSender
import app.compose.input.CallbackLambda
import app.di.ResultDispatcher
import app.order2.ChannelConfig
import com.app.tgtg.activities.ServerMessageActivity
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdatePromptCallback(
    val activity: BaseDisposableActivity,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (type == 0) {
            if (p1 as Boolean) {
                try {
                    // Skipped inside ServerMessageActivity so the message screen doesn't open over
                    // itself. Any exception in this block is caught and ignored, and nothing
                    // opens.
                    if (!(activity is ServerMessageActivity)) {
                        val channelConfig = ChannelConfig.instance
                        if (channelConfig.blockApp || channelConfig.showMessage) {
                            val intent = Intent(
                                activity,
                                ServerMessageActivity::class.java
                            ).apply {
                                val currentMessage = channelConfig.currentMessage()
                                putExtra("MESSAGE_URL", currentMessage.openMessageUrl)
                                putExtra("BLOCK_APP", channelConfig.blockApp)
                            }

                            val isBlocked = channelConfig.blockApp

                            // When the app is blocked, the intent is handed on only after fresh
                            // update info arrives. Otherwise it starts at once with request code
                            // 911.
                            if (isBlocked) {
                                val callback = CallbackLambda(activity, 8, intent)
                                val task = activity.updateManager.appUpdateInfo
                                val handler = ResultDispatcher(4, callback)
                                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, handler)
                            } else {
                                activity.startActivityForResult(
                                    intent,
                                    911
                                )
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        } else {
            val result = p1 as AppUpdateInfo
            // Only an update already in progress is resumed, and any other availability does
            // nothing. 1268 matches the code onActivityResult finishes on.
            if (result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                try {
                    // fails fast when the update manager was never initialized
                    activity.updateManager
                    val requestCode = 1268
                    activity.updateManager.startUpdateFlowForResult(result, 1, activity, requestCode)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
