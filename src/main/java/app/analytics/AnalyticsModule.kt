package app.analytics

import android.content.Context
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * App-wide holders: the bucket that a discover row last opened in full, with its display type
 * (MultiActionLambda 15 sets both before the browse screen starts), and a broadcast receiver's
 * way to the app's component (HiltNotificationReceiver).
 */
object AnalyticsModule {
    @JvmStatic
    var displayType: String? = null

    @JvmStatic
    var bucket: DiscoverBucket? = null

    /** The application's generated component, as Hilt hands it to a receiver. */
    @JvmStatic
    fun getEntryPoint(context: Context): Any = BroadcastReceiverComponentManager.generatedComponent(context)
}
