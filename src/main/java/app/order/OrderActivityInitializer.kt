/*
 * Serves as a lazy initializer or deferred action chosen by caseId. Cases 0, 1, 2 and 4 to 7 build
 * and return a new helper or view, while the remaining ids run initialize() and return Unit. Case
 * 3 shows the tracker and cancels the order, case 8 submits it, and case 9 reloads it when one is
 * loaded. Any other id swaps the first animation view for the second, plays its final 40 percent,
 * and may schedule the loyalty dialog.
 */
package app.order

import com.google.android.play.core.review.ReviewManagerFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.checkout3.ProgressController
import app.model.mapping.OrderCollectionReminderCard
import app.model.mapping.OrderOverviewModule
import app.model.mapping.OrderRatingView
import app.model.mapping.OrderStatusView
import app.model.mapping.WhatsNextView
import com.app.tgtg.activities.orderview.OrderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Lazy initializers and deferred actions of the order screen; caseId picks which one.
internal class OrderActivityInitializer(
    private val orderActivity: OrderActivity,
    private val caseId: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Each call builds a new object, so a caller that needs a single instance must keep the
        // first result.
        when(caseId){
            0 -> return OrderCollectionReminderCard(orderActivity)
            1 -> return ProgressController(orderActivity)
            2 -> return ReviewManagerFactory.create(orderActivity)
            3 -> {
                initialize()
                return Unit
            }
            4 -> return OrderOverviewModule(orderActivity)
            5 -> return OrderRatingView(orderActivity, orderActivity)
            6 -> return OrderStatusView(orderActivity)
            7 -> return WhatsNextView(orderActivity)
            8 -> {
                initialize()
                return Unit
            }
            9 -> {
                initialize()
                return Unit
            }
            else -> {
                initialize()
                return Unit
            }
        }
    }

    private fun initialize() {
        when(caseId) {
            3 -> {
                // The tracker covers the root layout while the order is cancelled.
                orderActivity.tracker.show(orderActivity.binding.rootLayout)
                orderActivity.viewModel.cancelOrder()
            }

            8 -> {
                orderActivity.viewModel.submitOrder()
            }

            9 -> {
                val orderViewModel = orderActivity.viewModel
                val order = orderViewModel.orderLiveData.value
                // With no order loaded there is no id to reload, so no coroutine starts.
                if (order != null) {
                    // Launched in viewModelScope, so the load survives activity recreation but
                    // stops when the view model is cleared.
                    orderViewModel.viewModelScope.launch { loadOrderCoroutine(orderViewModel, order.orderId) }
                }
            }

            else -> {
                orderActivity.binding.orderBottomSheet.animationView.visibility = View.GONE

                with(orderActivity.binding.orderBottomSheet.animationViewStep2) {
                    visibility = View.VISIBLE
                    setAnimation("order_collection_confirmed.json")
                    setMinAndMaxProgress(0.6F, 1.0F)
                    playAnimation()
                }

                if (orderActivity.viewModel.shouldShowLoyaltyPrompt()) {
                    // Started in the activity's lifecycle scope on the main dispatcher, so the
                    // three second wait is cancelled if the activity is destroyed first.
                    orderActivity.lifecycleScope.launch(Dispatchers.Main) { orderActivityDelayCoroutine(orderActivity) }
                }
            }
        }
    }
}
