package app.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Receives the clock, time zone and date change broadcasts that the order screens register for.
 * What an order shows (collection window, countdowns) depends on the current time, so the loaded
 * order is posted again and the screen's observers draw it anew. kind 3 is ManufacturerOrderActivity,
 * 4 OrderActivity.
 */
class TimeChangeReceiver(private val kind: Int, private val host: Any) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            3 -> {
                val liveData = (host as ManufacturerOrderActivity).viewModel.orderLiveData
                liveData.value?.let { liveData.value = it }
            }
            else -> {
                val liveData = (host as OrderActivity).viewModel.orderLiveData
                liveData.value?.let { liveData.value = it }
            }
        }
    }
}
