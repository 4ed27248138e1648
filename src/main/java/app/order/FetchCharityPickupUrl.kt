/*
 * Suspends to fetch one order's summary and returns its charity pickup document URL, or null when
 * either is absent.
 */
package app.order

import com.app.tgtg.activities.orderview.OrderViewModel

class FetchCharityPickupUrl(
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke(): String? {
        return viewModel.orderRepository.fetchOrderSummary(orderId).getOrNull()?.charityPickupDocumentUrl
    }
}
