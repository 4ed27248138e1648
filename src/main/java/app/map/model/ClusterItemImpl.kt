package app.map.model

import com.google.android.gms.maps.model.LatLng

/** One marker's entry in the cluster manager: the data it shows at its position. */
class ClusterItemImpl(@JvmField val data: Any?, private val latLng: LatLng) : com.google.maps.android.clustering.ClusterItem {
    override fun getPosition(): LatLng = latLng

    override fun getTitle(): String? = null

    override fun getSnippet(): String? = null
}
