/*
 * Collects the view model's step flow and moves the activity to each step as it arrives,
 * suspending while it waits.
 */
package app.postpurchase

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity

class PostPurchaseStateCollector(private val activity: PostPurchaseActivity) {

    suspend fun collect() {
        activity.run {
            viewModel.stepFlow.collect { PostPurchaseActivity.navigateToStep(this, it) }
        }
    }
}
