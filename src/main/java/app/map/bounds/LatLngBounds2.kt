/*
 * A latitude/longitude box given by south-west and north-east corners.
 */
package app.map.bounds

import com.app.tgtg.model.remote.item.LatLngInfo
import qc.MapLatLng

class LatLngBounds2 {
    val southWest: LatLngInfo
    val northEast: LatLngInfo

    /**
     * Default corners come from LatLngInfo's no-arg constructor.
     */
    constructor() {
        this.southWest = LatLngInfo()
        this.northEast = LatLngInfo()
    }

    constructor(southWest: LatLngInfo, northEast: LatLngInfo) {
        this.southWest = southWest
        this.northEast = northEast
    }

    /**
     * Edges count as inside: with corners (0,0) and (10,10), point (10,5) is contained.
     */
    operator fun contains(latLng: MapLatLng): Boolean {
        return northEast.latitude >= latLng.latitude && southWest.latitude <= latLng.latitude && northEast.longitude >= latLng.longitude && southWest.longitude <= latLng.longitude
    }

}
