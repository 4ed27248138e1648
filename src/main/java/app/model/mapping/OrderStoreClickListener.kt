/*
 * Handles taps on an order's store area by kind. Kind 0 copies the order id, and kind 1 opens the
 * store with a slide transition. Other kinds open the store only when the module sits in an
 * OrderActivity.
 */
package app.model.mapping

import android.app.Activity
import android.view.View
import helpers.ActivityHelper
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

class OrderStoreClickListener(val view: OrderOverviewModule,
        val order: Order,
        val kind: Int) : Function1<View, Unit> {

    /**
     * Context always comes from the module field, not from the tapped view passed in.
     */
    fun onClick(view: View) {
        when(kind) {
        0 -> {
            ((this.view.context as OrderActivity)).copyOrderId(order.getOrderId())
        }
        1 -> {
            val activity: Activity = this.view.context as Activity
            ActivityHelper.openStore(activity, order.getStoreId())
            (this.view.context as Activity).overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        else -> {
            // Safe cast: outside an OrderActivity the tap is ignored. This branch applies no slide
            // transition.
            val activity2: OrderActivity? = this.view.context as? OrderActivity
            if (activity2 != null) {
                val storeId: String = order.getStoreId()
                ActivityHelper.openStore(activity2, storeId)
            }
        }
        }
    }

    override fun invoke(p1: View) {
        when (kind) {
            0 -> onClick(view = p1)
            1 -> onClick(view = p1)
            else -> onClick(view = p1)
        }
    }
}
