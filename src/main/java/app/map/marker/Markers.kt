package app.map.marker

/** The Maps SDK's marker classes under the names the cluster renderer uses. */
typealias BitmapDescriptorImage = com.google.android.gms.maps.model.BitmapDescriptor

typealias ClusterMarker = com.google.android.gms.maps.model.Marker

typealias MarkerOptions = com.google.android.gms.maps.model.MarkerOptions
