package app.map.clustering.render

/** android-maps-utils' default renderer for map items, which ClusterRenderer extends. */
typealias ClusterRendererBase = com.google.maps.android.clustering.view.DefaultClusterRenderer<com.google.maps.android.clustering.ClusterItem>
