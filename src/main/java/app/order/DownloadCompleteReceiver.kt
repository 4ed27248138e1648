/*
 * Handles a DownloadManager completion broadcast. It acts only when the broadcast's download id
 * equals the view model's orderTimestamp. It then hides the tracker, loads the file from the
 * charity repository, and opens it with the cause, type and name given at construction.
 */
package app.order

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.activity.base.DocumentType
import com.app.tgtg.activities.orderview.OrderActivity
import java.io.File

class DownloadCompleteReceiver(
    private val orderActivity: OrderActivity,
    private val fileType: DocumentType,
    private val charityCause: String,
    private val charityName: String
                              ) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an id yields -1, which passes the check only if orderTimestamp is
        // also -1.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val viewModel = orderActivity.viewModel
        // Only the download started by this screen is handled
        if (viewModel.orderTimestamp == downloadId) {
            orderActivity.tracker.hide()
            // Any exception while loading becomes null, so nothing opens and no error is shown,
            // though the tracker is already hidden.
            val file: File? = try {
                viewModel.charityRepository.getFile(fileType, viewModel.getDocumentName())
            } catch (e: Exception) {
                null
            }
            file?.let {
                orderActivity.openDocument(
                    it, charityCause, fileType, charityName
                                                  )
            }
        }
    }

}
