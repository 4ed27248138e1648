package animation

import android.app.Activity
import android.content.Intent
import android.os.Parcelable

/**
 * Opens the main screen on a [Destination], handing it the [MainAction] under "ACTION", the
 * destination under "DESTINATION", a search filter under "FILTER" and an e-mail link's token under
 * "TOKEN" (what MainActivity reads).
 * Set up through the properties or the fluent setters, then [navigate].
 */
class DestinationNavigator @JvmOverloads constructor(
    val activity: Activity,
    destination: Destination? = null,
    action: MainAction? = null,
    val filter: Parcelable? = null,
    val confirmEmail: String? = null,
    var closeCurrent: Boolean = true,
) {
    @set:JvmName("assignDestination")
    var destination: Destination? = destination

    @set:JvmName("assignAction")
    var action: MainAction? = action

    // A new task in place of the whole back stack
    var clearTask = false
    var clearStack = false

    // Back to an open main screen, dropping what lies above it
    var clearTop = false
    var isForced = false
    var receiptId: String? = null
    var sourceScreen: String? = null
    var enterAnim: Int? = null
    var exitAnim: Int? = null

    fun setDestination(destination: Destination?): DestinationNavigator = apply { this.destination = destination }

    fun setAction(action: MainAction?): DestinationNavigator = apply { this.action = action }

    fun setReplaceStack(replace: Boolean): DestinationNavigator = apply { clearStack = replace }

    fun setReceiptId(receiptId: String?): DestinationNavigator = apply { this.receiptId = receiptId }

    fun setSourceScreen(sourceScreen: String?): DestinationNavigator = apply { this.sourceScreen = sourceScreen }

    fun navigate() {
        val intent = Intent().setClassName(activity, MAIN_ACTIVITY)
        destination?.let { intent.putExtra("DESTINATION", it) }
        action?.let { intent.putExtra("ACTION", it) }
        filter?.let { intent.putExtra("FILTER", it) }
        confirmEmail?.let { intent.putExtra("TOKEN", it) }
        receiptId?.let { intent.putExtra("RECEIPT_ID", it) }
        sourceScreen?.let { intent.putExtra("SOURCE", it) }
        if (clearTask || clearStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        if (clearTop || isForced) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        activity.startActivity(intent)
        if (enterAnim != null || exitAnim != null) {
            activity.overridePendingTransition(enterAnim ?: 0, exitAnim ?: 0)
        }
        if (closeCurrent) {
            activity.finish()
        }
    }

    private companion object {
        // MainActivity is named, not referenced: it is not in the build yet
        const val MAIN_ACTIVITY = "com.app.tgtg.activities.main.MainActivity"
    }
}
