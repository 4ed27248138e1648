package clustering

/** android-maps-utils' cluster manager for map items. */
typealias ClusterManager = com.google.maps.android.clustering.ClusterManager<com.google.maps.android.clustering.ClusterItem>
