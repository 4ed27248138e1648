package app.order2

import app.map.bounds.LatLngBounds2

/**
 * The browse map's last search area, under the keys the map reads it back from: each corner
 * coordinate as the raw bits of a Double.
 */
fun AppSettings2.saveBounds(bounds: LatLngBounds2) {
    val prefix = getPreferenceKeyPrefix()
    getPrefs().edit()
        .putLong(prefix + "_browseMapNorthEastLat", bounds.northEast.latitude.toRawBits())
        .putLong(prefix + "_browseMapNorthEastLng", bounds.northEast.longitude.toRawBits())
        .putLong(prefix + "_browseMapSouthWestLat", bounds.southWest.latitude.toRawBits())
        .putLong(prefix + "_browseMapSouthWestLng", bounds.southWest.longitude.toRawBits())
        .apply()
}
