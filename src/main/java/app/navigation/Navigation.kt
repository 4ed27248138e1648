package app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import animation.Destination
import animation.DestinationNavigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.OrderType

/**
 * Closes [activity] with the slide-back transition. With [clearTask], a screen that is its task's
 * root opens Discover on a cleared stack first, so the task keeps a screen.
 */
fun goBack(activity: Activity, clearTask: Boolean = false) {
    if (clearTask && activity.isTaskRoot) {
        openDiscover(activity)
    }
    activity.finish()
    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
}

/** [goBack] for a screen opened from below: with [slideDown] it closes downwards. */
fun goBackCleared(activity: Activity, clearTask: Boolean, slideDown: Boolean) {
    if (!slideDown) {
        goBack(activity, clearTask)
        return
    }
    if (clearTask && activity.isTaskRoot) {
        openDiscover(activity)
    }
    activity.finish()
    activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
}

private fun openDiscover(activity: Activity) {
    val navigator = DestinationNavigator(activity)
    navigator.destination = Destination.DISCOVER
    navigator.clearStack = true
    navigator.navigate()
}

/**
 * A web page in the app's web view: [source] names the page for tracking, [titleRes] or
 * [stringTitle] titles it, and [allowZoom] lets the page be zoomed (the extras WebViewActivity
 * reads).
 */
fun openWebView(
    activity: Activity,
    source: String,
    url: String?,
    titleRes: Int,
    allowZoom: Boolean = false,
    stringTitle: String? = null,
) {
    // The web view screen is named, not referenced, as DestinationNavigator names the main screen.
    val intent = Intent().setClassName(activity, "com.app.tgtg.activities.webview.WebViewActivity")
    intent.putExtra("URL", url)
    intent.putExtra("TITLE", titleRes)
    intent.putExtra("DESTINATION", source)
    stringTitle?.let { intent.putExtra("STRING_TITLE", it) }
    intent.putExtra("ALLOW_ZOOM", allowZoom)
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}

/** The system's settings page of this app, in a new task. */
fun openAppSettings(activity: Activity) {
    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName))
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    activity.startActivity(intent)
}

/**
 * An order's details: a manufacturer parcel on its own order screen, any other order on
 * OrderActivity, both reading "ORDERID". With a [launcher], the screen's result comes back there.
 */
fun startOrderDetails(
    activity: Activity,
    orderId: String?,
    orderType: OrderType?,
    launcher: ActivityResultLauncher<Intent>?
) {
    // The screens are named, not referenced, as DestinationNavigator names MainActivity
    val screen = if (orderType == OrderType.MANUFACTURER) {
        "com.app.tgtg.activities.orderview.ManufacturerOrderActivity"
    } else {
        "com.app.tgtg.activities.orderview.OrderActivity"
    }
    val intent = Intent().setClassName(activity, screen)
    intent.putExtra("ORDERID", orderId)
    if (launcher != null) {
        launcher.launch(intent)
    } else {
        activity.startActivity(intent)
    }
    activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
}
