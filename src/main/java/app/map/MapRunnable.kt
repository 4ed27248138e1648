package app.map

import com.google.android.gms.maps.GoogleMap

// Type 0 runs the wrapped listener; any other type refreshes the controller's cached zoom.
class MapRunnable(val type: Int, val target: Any) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        when (type) {
            // Throws ClassCastException when target is not a no-argument function.
            0 -> (target as () -> Unit).invoke()
            else -> {
                target as MapController
                target.zoom = target.map.cameraPosition.zoom
            }
        }
    }
}
