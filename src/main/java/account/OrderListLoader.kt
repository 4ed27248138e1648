/*
 * Fills the contact form once supportable orders are loaded. If orders exist, it enables reason
 * selection and tries to match request.source to an order. If none exist, it fades out the helper
 * box and falls back to the general-question reason. It then applies the request's province,
 * reason and order to the activity in that order, marks the first load done and hides loading.
 */
package account

import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import app.support.ContactEntry
import app.support.ContactReason
import app.support.SupportRequest
import app.ui.ViewUtils

suspend fun loadOrderList(activity: ContactUsActivity, request: SupportRequest) {

        val supportableOrders = activity.viewModel.getSupportableOrders()
        // The order adapter is built even when the list is empty.
        activity.orderAdapter = ContactUsAdapter(activity, activity, supportableOrders.toTypedArray())

        if (supportableOrders.isNotEmpty()) {
            val reasonsEntries = request.supportType.reasons
            val copyOf = reasonsEntries.copyOf()
            ViewUtils.setOnClick(
                activity.binding.tvSelectedReason
            ) { activity.showReasonPicker(true) }
            // The adapter receives its own copy of the array, so it does not share the support
            // type's reasons array.
            activity.reasonAdapter = ContactUsAdapter(activity, activity, copyOf.copyOf())
            activity.setReasonsEnabled(true)
            val source = request.source
            // Matching runs only for a non-blank source when no order is preset. The first order
            // whose orderId equals source is taken.
            if (source != null && !source.isBlank() && request.order == null) {
                val iterator = supportableOrders.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val next = iterator.next()
                    if (next.orderId == request.source) {
                        request.order = next
                        break
                    }
                }
                // With no match, province, auto-select and the opened state are cleared, so the
                // steps below apply no selection tied to source.
                if (request.order == null) {
                    request.province = null
                    request.autoSelect = false
                    request.isOpened = false
                }
            }
        } else {
            // Fade over 100 ms. The GONE step is posted at 200 ms, so it runs after the fade ends.
            activity.binding.helperBoxTitle.animate().setDuration(100).alpha(0.0f).start()
            activity.binding.helperBoxText.animate().setDuration(100).alpha(0.0f).start()
            // Hide the helper box once the fade-out has finished
            Handler(Looper.getMainLooper()).postDelayed({
                activity.binding.helperBoxTitle.visibility = View.GONE
                activity.binding.helperBoxText.visibility = View.GONE
            }, 200)
            // With no orders, the form falls back to the general question and drops any preset
            // reason.
            request.province = ContactReason.CONSUMER_GENERAL_QUESTION
            request.reason = null
        }
        val province = request.province
        if (province != null) {
            activity.selectReason(province)
            activity.updateReasonView(province)
            // autoSelect opens the reason details right after the province is shown.
            if (request.autoSelect) {
                activity.openReasonDetails()
            }
        }
        val reason = request.reason
        if (reason != null) {
            activity.selectEntry(reason)
            activity.updateEntryView(reason)
            // When the request comes from an order, the entry details are shown.
            if (request.fromOrder) {
                activity.showEntryDetails(false)
            }
        }
        val order = request.order
        if (order != null) {
            // isOpened also expands the order section. The view model keeps the selected order,
            // and the dialog is cancelled once the order is shown.
            if (request.isOpened) {
                activity.showOrderSection(true, true)
            }
            activity.viewModel.selectedOrder = order
            activity.showSelectedOrder(order)
            activity.dialog.cancel()
        }
        // Identity check on the enum constant. The follow-up reason shows its own helper text,
        // then hides the title and follow-up view and removes the helper button's listener.
        if (request.reason === ContactEntry.MISSED_COLLECTION_CONTACT_AGAIN) {
            activity.showHelperText(R.string.contact_us_helper_box_follow_up)
            activity.binding.helperBoxTitle.visibility = View.GONE
            activity.binding.helperBoxButton.setOnClickListener(null)
            activity.binding.followUpView.visibility = View.GONE
        }
        // Cleared only at the end, so every step above still sees a first load.
        activity.viewModel.isFirstLoad = false
    activity.hideLoading()
}
