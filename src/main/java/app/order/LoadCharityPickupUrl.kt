package app.order

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class LoadCharityPickupUrl(
    private val resultHolder: Ref.ObjectRef<String?>,
    private val viewModel: OrderViewModel,
    private val orderId: String,
) {
    suspend operator fun invoke() {
        // The fetch runs on Dispatchers.Default, and its result, which may be null, is written into the holder.
        resultHolder.element = withContext(Dispatchers.Default) {
            FetchCharityPickupUrl(viewModel, orderId).invoke()
        }
    }
}
