package app.adapters

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.app.tgtg.activities.itemview.ItemViewActivity

/**
 * The item page's download receiver (kind 2, the only one the code makes): when the download that
 * the page queued for its attachment completes, the file's address goes to the view model's
 * attachment, which the page observes to open it. Other downloads are ignored.
 */
class ActivityCallback(val kind: Int, val target: Any) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val viewModel = (target as ItemViewActivity).viewModel
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id != -1L && id == viewModel.lastItemId) {
            viewModel.attachmentLiveData.value = viewModel.charityRepository.downloadManager.getUriForDownloadedFile(id)
        }
    }
}
