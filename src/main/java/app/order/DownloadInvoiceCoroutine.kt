/*
 * Queues a charity document download through the system DownloadManager, with a visible
 * notification. The file goes into the app's external files directory, under the document type's
 * folder, with a name of Charity_ plus the cloud storage value. The download id that enqueue
 * returns is stored on the view model as orderTimestamp.
 */
package app.order

import android.app.DownloadManager
import android.net.Uri
import com.app.tgtg.activities.orderview.OrderViewModel
import app.activity.base.DocumentType

suspend fun downloadInvoiceCoroutine(orderViewModel: OrderViewModel, documentType: DocumentType, url : String, cloudStorageUrl : String) {
    val downloader = orderViewModel.charityRepository
    val fileName = "Charity_$cloudStorageUrl"
    val downloadType = documentType.directoryType
    val uri = Uri.parse(url)
    val downloader2 = DownloadManager.Request(uri)
    downloader2.setDestinationInExternalFilesDir(downloader.context, downloadType, fileName)
    downloader2.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
    val orderStamp = downloader.downloadManager.enqueue(downloader2)
    orderViewModel.orderTimestamp = orderStamp
}
