package purchase

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment

/**
 * The two targets of the Instagram share sheet on the purchase success screen (kind 3: the story,
 * kind 4: the feed). Each shares the success image that ShareHelper draws, through Instagram's own
 * handler for that target, and ends the loading state.
 */
class PurchaseSuccessActions(val fragment: PurchaseSuccessFragment, val kind: Int) : Runnable {
    override fun run() {
        val viewModel = fragment.purchaseSuccessViewModel
        val shareHelper = viewModel.shareManager ?: return
        val uri = shareHelper.createShareImageUri(R.drawable.parcel)
        val intent: Intent
        if (kind == 3) {
            intent = Intent("com.instagram.share.ADD_TO_STORY")
            intent.setDataAndType(uri, "image/jpeg")
        } else {
            intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setClassName("com.instagram.android", "com.instagram.share.handleractivity.ShareHandlerActivity")
        }
        intent.setPackage("com.instagram.android")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        viewModel.showLoading.value = false
        fragment.startActivity(intent)
    }
}
