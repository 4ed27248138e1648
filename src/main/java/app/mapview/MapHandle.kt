package app.mapview

/** The ready map that ClusterRenderer draws on. */
typealias MapHandle = com.google.android.gms.maps.GoogleMap
