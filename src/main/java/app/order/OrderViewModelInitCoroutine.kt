/*
 * Syncs server time through the repository first, then reloads the order.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel

suspend fun initOrderViewModel(orderViewModel: OrderViewModel) {
    orderViewModel.orderRepository.syncServerTime()
    orderViewModel.reloadOrder()
}
