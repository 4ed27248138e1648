package app.map.api

import android.graphics.Point
import android.location.Location
import app.map.bounds.CameraUpdateOptions
import app.map.bounds.LatLngBounds2
import qc.MapLatLng

/**
 * The map as the screens drive it: circles, the camera and the screen-to-map projection.
 * MapController is the one implementation, on a ready GoogleMap.
 */
interface MapAdapter {
    fun addCircle(center: MapLatLng, radius: Double, color: Int): String
    fun removeCircle(circleId: String)
    fun getCircleZoom(circleId: String): Float
    fun animateCamera(latLng: MapLatLng, zoomLevel: Float?, onFinishCallback: () -> Unit, onCancelCallback: () -> Unit)
    fun moveCameraToBounds(bounds: LatLngBounds2, width: Int?, height: Int?)

    /** Moves (or with animate, animates) the camera to the options' bounds or point, at zoom if given. */
    fun updateCameraPosition(options: CameraUpdateOptions, zoom: Float? = null, animate: Boolean = true)
    fun screenToLatLng(point: Point): MapLatLng
    fun getCameraLocation(): Location
    fun getCameraCenter(): MapLatLng
    fun getZoom(): Float
}
