package app.map.bounds

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Where the camera goes: a point, or bounds fitted into width x height pixels (the map's own
 * size when either is null).
 */
class CameraUpdateOptions(
    @JvmField val latLng: LatLngInfo? = null,
    @JvmField val bounds: LatLngBounds2? = null,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
)
