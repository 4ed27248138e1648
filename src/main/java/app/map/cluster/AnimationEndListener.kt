package app.map.cluster

/** android-maps-utils' renderer interface, which ClusterRenderer implements through its base. */
typealias AnimationEndListener = com.google.maps.android.clustering.view.ClusterRenderer<com.google.maps.android.clustering.ClusterItem>
