/*
 * Resolves the location and copies it into a new start location, using 0.0 for a null one, then
 * moves the camera there.
 */
package app.browse.listeners

suspend fun BrowseMapFragment.LoadLocationCoroutine() {
    this.currentLocation = resolveLatLng()
    createStartLocation().apply {
        this.latitude = this@LoadLocationCoroutine.currentLocation?.latitude ?: 0.0
        this.longitude = this@LoadLocationCoroutine.currentLocation?.longitude ?: 0.0
    }
    moveCameraToLocation(this.currentLocation, false)
}
