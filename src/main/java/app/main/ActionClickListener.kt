package app.main

import android.content.Intent
import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.navigation.openWebView
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.model.remote.Order
import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The meaning of first to fourth depends on type. Type 0 expects two BooleanRefs, a BottomSheetDialog and a
 * MainActivity. Any other type expects a ManufacturerOrderActivity, an Order, a URL and a button
 * text. A mismatch throws ClassCastException on click.
 */
class ActionClickListener(
        private val first: Any,
        private val second: Any,
        private val third: Any,
        private val fourth: Any,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // "Complete now" button of the complete-profile dialog
            0 -> {
                val isRefused = first as Ref.BooleanRef
                val buttonClicked = second as Ref.BooleanRef
                val dialog = third as BottomSheetDialog
                val activity = fourth as MainActivity
                // Both flags are set before dismiss(), so a dismiss listener that reads them
                // already sees the button choice.
                isRefused.element = false
                buttonClicked.element = true
                dialog.dismiss()
                activity.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_COMPLETE_PROFILE, mapOf(AnalyticsKey.ACTION to "complete_now"))
                activity.startActivity(Intent(activity, DemographicsActivity::class.java))
                // The new screen slides up while the current one stays in place.
                activity.overridePendingTransition(R.anim.slide_in_from_bottom_to_top, R.anim.stay)
            }
            // Parcel tracking button of a manufacturer order
            else -> {
                val activity = first as ManufacturerOrderActivity
                val order = second as Order
                val url = third as String
                val buttonText = fourth as String
                activity.viewModel.trackEvent(TrackingEvent.TEMP_ACTION_TRACK_PARCEL, mapOf(AnalyticsKey.ORDER_ID to order.orderId))
                openWebView(activity, "faqItemManufacturer", url, R.string.item_view_description_tab_text, true, buttonText)
            }
        }
    }
}
