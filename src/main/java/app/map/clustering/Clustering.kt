package app.map.clustering

/** The map's item clustering is android-maps-utils'; these are its classes for map items. */
typealias ClusterableItem = com.google.maps.android.clustering.ClusterItem

typealias Cluster = com.google.maps.android.clustering.Cluster<ClusterableItem>

typealias ClusterManager = com.google.maps.android.clustering.ClusterManager<ClusterableItem>
