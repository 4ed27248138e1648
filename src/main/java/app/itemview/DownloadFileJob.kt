/*
 * Queues a download of the given URL with the platform DownloadManager. The file is saved in the
 * app's external Downloads folder under the view model's attachment file name, and a notification
 * is shown while it runs. The id returned by the queue is stored on the view model as lastItemId.
 */
package app.itemview

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import com.app.tgtg.activities.itemview.ItemViewViewModel

class DownloadFileJob(
    private val viewModel: ItemViewViewModel,
    private val url: String,
) {
    suspend fun run() {
        val downloader = viewModel.charityRepository
        val fileName = viewModel.getAttachmentFileName()
        val directory = Environment.DIRECTORY_DOWNLOADS
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDestinationInExternalFilesDir(downloader.context, directory, fileName)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        viewModel.lastItemId = downloader.downloadManager.enqueue(request)
    }
}
