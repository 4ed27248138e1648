/*
 * Supplier whose result depends on mode: 0 builds a collection reminder card, 1 a progress
 * controller and 2 a Play review manager, each for the activity. Any other mode instead shows the
 * order timer in the footer, reloads the order and returns Unit.
 */
package app.order

import app.checkout3.ProgressController
import app.model.mapping.OrderCollectionReminderCard
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.google.android.play.core.review.ReviewManagerFactory

class ManufacturerOrderSupplier(private val activity : ManufacturerOrderActivity, private val mode : Int) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> OrderCollectionReminderCard(activity)
            1 -> ProgressController(activity)
            2 -> ReviewManagerFactory.create(activity)
            else -> {
                activity.orderTimer.show(activity.binding.footerLayout)
                activity.viewModel.reloadOrder()
                Unit
            }
        }
    }
}
