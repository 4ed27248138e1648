package app.order

import app.checkout3.ProgressController
import app.model.mapping.OrderCollectionReminderCard
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity

class ManufacturerOrderSupplier(private val activity : ManufacturerOrderActivity, private val mode : Int) : () -> Any {

    override fun invoke(): Any {
        // Modes 0 to 2 build a new object from the activity. Any other mode shows the timer,
        // starts cancellation and returns Unit.
        return when (mode) {
            0 -> OrderCollectionReminderCard(activity)
            1 -> ProgressController(activity)
            2 -> sg.h_2.d(activity)
            else -> {
                activity.orderTimer.show(activity.binding.footerLayout)
                activity.viewModel.cancelOrder()
                Unit
            }
        }
    }
}
