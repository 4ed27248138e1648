/*
 * Asks the Play services settings client whether the device's location settings fit the request
 * from LocationRequestFactory, and shows the system resolution dialog when they can be fixed. It
 * also fetches the current location on the IO dispatcher through a lazily created LocationProvider
 * that both calls share.
 */
package app.order2

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import animations.LocationProvider
import animations.LocationProviderHolder
import animations.getCurrentLocation
import com.app.tgtg.model.remote.item.LatLngInfo
import app.tracking.LocationRequestFactory
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationSettingsChecker(val context: Context) {

    companion object {
        val clientOptions = LocationProviderHolder(1, 0)
    }

    /**
     * 定义一个私有的LocationProvider，这是一个Lazy对象
     * Lazy对象是一个延迟初始化对象，只有在第一次使用时才会进行初始化
     * 这个LocationProvider是用来获取定位的提供者
     */
    val locationClient by lazy { LocationProvider(context) }

    /**
     * 请求定位设置
     * 这个函数是用来请求定位设置的，如果定位设置不满足要求，将会弹出一个对话框，让用户修改定位设置
     *
     * @param activity 需要请求定位设置的Activity
     */
    fun requestLocationSettings(activity: Activity) {
        // 确保定位提供者已初始化
        locationClient
        val locationRequest = LocationRequestFactory.create()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(activity)
        val task = client.checkLocationSettings(builder.build())
        // The listener is bound to the activity, so it is dropped when the activity stops; only
        // resolvable failures open a dialog, and the rest are ignored.
        task.addOnFailureListener(
            activity
        ) { e ->
            if (e is ResolvableApiException) {
                try {
                    // The dialog's outcome returns to this activity's onActivityResult under
                    // request code 13.
                    e.startResolutionForResult(activity, 13)
                } catch (sendException: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }

    /**
     * 运行定位任务
     * 这个函数是用来运行定位任务的，它将会在一个IO线程中运行
     *
     * @return 返回定位结果
     */
    suspend fun runLocationTask(): LatLngInfo? {
        val client = locationClient
        // The lazy provider is read on the caller's thread before the switch to IO, so it is built
        // there.
        return withContext(Dispatchers.IO) {
            getCurrentLocation(client)
        }
    }
}
