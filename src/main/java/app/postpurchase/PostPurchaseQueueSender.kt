/*
 * Emits the next post-purchase step to the view model's step channel. It emits END for manufacture
 * flows or when the queue is empty. Otherwise it removes the head of the queue and tags it with
 * whether to send the final item, so each call consumes one step.
 */
package app.postpurchase

import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel

class PostPurchaseQueueSender(private val viewModel: PostPurchaseViewModel, private val sendFinalItem: Boolean) {

    suspend fun send() {
        when {
            viewModel.isManufacture -> {
                viewModel.stepChannel.emit(PostPurchaseState.END)
            }
            viewModel.steps.isNotEmpty() -> {
                val nextStep = viewModel.steps.removeAt(0)
                nextStep.sendFinalItem = sendFinalItem
                viewModel.stepChannel.emit(nextStep)
            }
            else -> {
                viewModel.stepChannel.emit(PostPurchaseState.END)
            }
        }
    }
}
