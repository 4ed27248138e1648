package app.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

/** Hands the ready map to the callback as a MapController. */
class AnimationEndListener(val callback: (MapController) -> Unit) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        callback(MapController(googleMap))
    }
}
