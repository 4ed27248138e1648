package purchase

import app.share.ShareHelper
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel

/**
 * Prepares an image share of the purchase (run on the background dispatcher): ShareHelper draws
 * the success image and stores it, and the share intent, with the sharing link as its text, is
 * handed to the screen through shareIntent; the loading state ends either way.
 */
class PrepareShareJob(val viewModel: PurchaseSuccessViewModel) {
    fun run() {
        val shareHelper = viewModel.shareManager
        val sharingUrl = viewModel.getSharingUrl()
        if (shareHelper != null && !sharingUrl.isNullOrEmpty()) {
            val uri = shareHelper.createShareImageUri(R.drawable.parcel)
            val intent = ShareHelper.createShareIntent(sharingUrl, null)
            intent.type = "image/*"
            intent.putExtra(android.content.Intent.EXTRA_STREAM, uri)
            viewModel.shareIntent.postValue(intent)
        }
        viewModel.showLoading.postValue(false)
    }
}
