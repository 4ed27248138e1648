package purchase

import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/**
 * Result of a share through Facebook's share dialog: a share tells the screen it succeeded, an
 * error tells it the share failed, and either way the loading state ends.
 */
class ShareSuccessCallback(val kind: Int, val viewModel: PurchaseSuccessViewModel) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) {
        viewModel.showLoading.value = false
        viewModel.successEvents.send(Unit)
    }

    override fun onCancel() {
        viewModel.showLoading.value = false
    }

    override fun onError(error: FacebookException) {
        viewModel.showLoading.value = false
        viewModel.errorEvents.send(Unit)
    }
}
