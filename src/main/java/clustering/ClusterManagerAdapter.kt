/*
 * Feeds the browse map's items into map clustering, each wrapped with its pickup coordinates, and
 * returns the renderer as the app's own renderer type.
 */
package clustering

import android.content.Context
import app.map.cluster.ClusterRenderer
import app.map.model.ClusterItemImpl
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/** The browse map's cluster manager: items go in at their pickup position. */
class ClusterManagerAdapter(context: Context, map: GoogleMap) : ClusterManager(context, map) {

    fun addItems(items: ArrayList<Item>): Boolean =
        addItems(items.map { ClusterItemImpl(it, LatLng(it.itemPosition.latitude, it.itemPosition.longitude)) })

    /**
     * The cast throws if a renderer of another type was set.
     */
    override fun getRenderer(): ClusterRenderer = super.getRenderer() as ClusterRenderer
}
