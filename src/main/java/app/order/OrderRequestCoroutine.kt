/*
 * Suspending action that has the view model's order repository delete the given order by its id.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import com.app.tgtg.model.remote.Order

class OrderRequestCoroutine(
    private val viewModel: OrderViewModel,
    private val order: Order,
) {
    suspend operator fun invoke() {
        viewModel.orderRepository.deleteOrder(order.orderId)
    }
}
