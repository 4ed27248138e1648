package app.lazy

import android.app.DownloadManager
import android.content.IntentFilter
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.activity.base.DocumentType
import app.model.mapping.OrderOverviewModule
import app.order.DownloadCompleteReceiver
import app.order.downloadInvoiceCoroutine
import com.app.tgtg.activities.orderview.OrderActivity
import kotlinx.coroutines.launch

/**
 * Callbacks that take no argument, grouped into one class; [kind] selects the one [invoke] runs.
 * Kind 4 is the order overview's document link: [first] the OrderOverviewModule, [second] the
 * document's address, [third] its DocumentType and [fourth] the order id.
 */
class CallbackLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val module = first as OrderOverviewModule
                val url = second as String
                val type = third as DocumentType
                val activity = module.context as OrderActivity
                // The document is queued on the download manager under its cloud name; the
                // screen's receiver (one at a time) opens it once that download completes.
                activity.networkReceiver?.let { activity.unregisterReceiver(it) }
                val receiver = DownloadCompleteReceiver(activity, type, url, (fourth as String?).orEmpty())
                activity.networkReceiver = receiver
                activity.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                activity.tracker.show(activity.binding.rootLayout)
                val viewModel = activity.viewModel
                val cloudName = Uri.parse(url).lastPathSegment ?: type.name
                viewModel.documentCloudName = cloudName
                activity.lifecycleScope.launch { downloadInvoiceCoroutine(viewModel, type, url, cloudName) }
            }
        }
        return Unit
    }
}
