package app.location

import app.order2.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo

/** The location the item searches are made around: the one saved in the settings. */
object LocationUtils {
    @JvmStatic
    fun getSearchLocation(): LatLngInfo = LatLngInfo(AppSettings2.searchLatitude(), AppSettings2.searchLongitude())
}
