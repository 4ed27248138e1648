package widget

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.api.ApiService
import app.order2.AppSettings2
import app.tracking.UserRepository
import com.app.tgtg.favWidget.WidgetUpdateWorker

/**
 * The favourites widgets' side of the app: after a favourite changes or the user data is synced,
 * both widget kinds are redrawn by a WidgetUpdateWorker each.
 */
class FavouriteWidgetRepository(
    val context: Context,
    val apiService: ApiService,
    val userRepository: UserRepository,
    val workManager: WorkManager,
) {
    fun refreshWidgets() {
        // The favourites changed: the cached ones are not shown again
        AppSettings2.setCacheValid(false)
        for (type in listOf("largeWidget", "smallWidget")) {
            workManager.enqueue(
                OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java).setInputData(workDataOf("type" to type)).build()
            )
        }
    }
}
