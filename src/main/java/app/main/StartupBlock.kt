package app.main

import com.app.tgtg.activities.main.MainActivity

/**
 * What the main screen follows while it is started: each list of the user's vouchers queues the
 * voucher banner and releases the popup queue, then the new-parcels tooltip is offered.
 */
suspend fun startupBlock(activity: MainActivity) {
    activity.viewModel.voucherFlow.collect { vouchers ->
        activity.queueVoucherPopup(vouchers)
        activity.maybeShowManufacturerTooltip()
    }
}
