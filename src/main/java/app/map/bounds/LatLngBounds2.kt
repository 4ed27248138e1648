package app.map.bounds

import com.app.tgtg.model.remote.item.LatLngInfo
import geo.MapLatLng

class LatLngBounds2 {
    val southWest: LatLngInfo
    val northEast: LatLngInfo

    constructor() {
        this.southWest = LatLngInfo()
        this.northEast = LatLngInfo()
    }

    constructor(southWest: LatLngInfo, northEast: LatLngInfo) {
        this.southWest = southWest
        this.northEast = northEast
    }

    /**
     * Inclusive on all edges; a box whose southWest longitude exceeds northEast's contains no
     * point.
     */
    operator fun contains(latLng: MapLatLng): Boolean {
        return northEast.latitude >= latLng.lat && southWest.latitude <= latLng.lat && northEast.longitude >= latLng.lng && southWest.longitude <= latLng.lng
    }

}
