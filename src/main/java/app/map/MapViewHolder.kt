package app.map

import android.content.Context
import android.os.Bundle

import com.google.android.gms.maps.MapView

class MapViewHolder(context: Context) {
    val mapView = MapView(context)

    fun getMapAsync2(callback: (MapController) -> Unit) {
        val listener = AnimationEndListener(callback)
        // Must be called on the main thread. With a live delegate, the callback is registered at
        // once. Otherwise it waits in the queue and is sent once the delegate exists.
        mapView.getMapAsync(listener)
    }

    fun onCreate(bundle: Bundle?) {
        // MapView relaxes StrictMode only while the map is being created, so its setup does not
        // trip the thread policy checks, and restores the caller's policy even if creation throws.
        mapView.onCreate(bundle)
    }

    fun onLowMemory() {
        mapView.onLowMemory()
    }

    fun onPause() {
        mapView.onPause()
    }

    fun onResume() {
        mapView.onResume()
    }

    fun onDestroy() {
        mapView.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The delegate's state is merged into outState; without a delegate, whatever bundle the
        // map holds is copied into it.
        mapView.onSaveInstanceState(outState)
    }
}
