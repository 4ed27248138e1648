/*
 * Resolves the location only when none is set yet; otherwise only the item fetch and the location
 * marker run. Any failure, including one from the fetch, is logged and swallowed, so the caller
 * never sees it.
 */
package app.browse.listeners

import app.discover.view.DimensionUtils
import kotlin.jvm.internal.Intrinsics
import logging.ErrorLogger

// Fetches the map items, resolving the current location first when it is still unknown.
suspend fun BrowseMapFragment.LoadItemsCoroutine2() {
    try {
        this.searchRadius = DimensionUtils.defaultRadius()
        if (this.currentLocation == null) {
            this.currentLocation = resolveLatLng()
            createStartLocation().apply {
                this.latitude = this@LoadItemsCoroutine2.currentLocation?.latitude ?: 0.0
                this.longitude = this@LoadItemsCoroutine2.currentLocation?.longitude ?: 0.0
            }
        }
        fetchMapItems()
        showLocationMarker(this.currentLocation)
    } catch (th: Throwable) {
        ErrorLogger.log(Intrinsics.stringPlus("Exception Ignored: ", th.message))
    }
}
