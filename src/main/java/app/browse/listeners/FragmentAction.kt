package app.browse.listeners

import android.content.Intent
import app.browse.BrowseFragment
import app.map.MapController
import clustering.ClusterManagerAdapter
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import kotlinx.coroutines.launch
import app.map.cluster.ClusterRenderer

/**
 * The map screen's actions in one class; kind picks the handler. 0 takes a location event, 3 the
 * ready map, the others a clicked view.
 */
class FragmentAction(private val owner: BrowseMapFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p: Any?) {
        when (kind) {
            // The location changed: the camera moves there and the items are fetched again
            0 -> owner.launch {
                owner.currentLocation = owner.resolveLatLng()
                owner.moveCameraToLocation(owner.currentLocation, false)
                owner.fetchMapItems()
            }
            // The map is ready: the screen drives it through the controller, the overlay's circle
            // follows the camera, and the items are clustered on it.
            3 -> {
                val controller = p as MapController
                owner.mapAdapter = controller
                owner.browseOverlay?.setMap(controller)
                controller.setOnCameraMove { owner.browseOverlay?.updateRadius() }
                val context = owner.requireContext()
                owner.clusterManagerAdapter = ClusterManagerAdapter(context, controller.map)
                val renderer = ClusterRenderer(context, controller.map, owner.clusterManagerAdapter, true) { controller.getZoom() }
                owner.clusterManagerAdapter.setRenderer(renderer)
                owner.markerManager = renderer
            }
            // "Use this location": the visible area becomes the search area
            4 -> owner.updateSelectedLocation()
            // Retry after an error
            5, 6 -> owner.refreshItems(false)
            // No results with filters: the filters are cleared
            7 -> (owner.parentFragment as? BrowseFragment)?.resetFilters()
            // No location chosen: the location picker opens
            else -> owner.startActivity(Intent(owner.requireContext(), LocationPickerActivity::class.java))
        }
    }
}
