package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import pn.q0_2

class LoadCharityPickupUrl(
    private val resultHolder: Ref.ObjectRef<String?>,
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        // The fetch runs on q0_2.a, and its result, which may be null, is written into the holder.
        resultHolder.element = withContext(q0_2.a) {
            FetchCharityPickupUrl(viewModel, orderId).invoke()
        }
    }
}
