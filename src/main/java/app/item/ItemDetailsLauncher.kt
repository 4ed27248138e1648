package app.item

import android.app.Activity
import helpers.ActivityHelper

/**
 * Opens an item's details from a discover row: [source] says whether the item is a manufacturer's
 * parcel ("MANUFACTURER") or a store's ("DISCOVER") and goes on as the origin data; the rest as
 * ActivityHelper.openItem takes them.
 */
object ItemDetailsLauncher {
    @JvmStatic
    fun open(
        activity: Activity,
        itemId: String?,
        storeId: String?,
        source: String?,
        displayType: String?,
        openedFrom: String? = null,
        fillerType: String? = null,
    ) = ActivityHelper.openItem(activity, itemId, fillerType, displayType, from = openedFrom, storeId = storeId, originData = source)
}
