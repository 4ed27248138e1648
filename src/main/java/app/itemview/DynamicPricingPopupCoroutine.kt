/*
 * Waits 200 ms, then anchors the popup as a drop-down under the animated dynamic pricing icon with
 * zero offset.
 */
package app.itemview

import android.widget.PopupWindow
import com.app.tgtg.activities.itemview.ItemViewActivity
import kotlinx.coroutines.delay

suspend fun showDynamicPricingPopup(activity: ItemViewActivity, window: PopupWindow) {
    delay(200L)
    window.showAsDropDown(activity.binding.dynamicPricingView.ivDynamicPricingAnimated, 0, 0, 80)
}
