package app.activity.base

import android.app.DownloadManager
import android.content.Context

/**
 * Fetches a charity's documents (and an order's invoices): its callers queue each file on the
 * system's download manager into the app's own files under [context].
 */
class CharityRepository(val context: Context) {
    val downloadManager: DownloadManager
        get() = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
