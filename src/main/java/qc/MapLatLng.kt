package qc

/** A point on the map, as the location code passes it around. */
data class MapLatLng(val latitude: Double, val longitude: Double)
