/*
 * Wraps a GoogleMap behind MapAdapter so callers work with MapLatLng points, bounds and circle ids
 * rather than map objects. Circles are kept in the circles map under the id the map gives them, so
 * later calls can find them by that id. Camera moves and animations are built from a point, an
 * optional zoom or bounds. The zoom is cached because the camera is only read on the main thread:
 * a listener set in init and getZoom on the main thread keep it fresh.
 */
package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.location.Location
import android.os.Looper

import com.app.tgtg.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker

import app.map.api.MapAdapter
import qc.MapLatLng
import app.map.bounds.CameraUpdateOptions
import app.map.bounds.LatLngBounds2

import extensions.toLatLng

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.LinkedHashMap

import kotlin.math.ln

class MapController(val map: GoogleMap) : MapAdapter {
    var delegate: Marker? = null
    /**
     * Keyed by the id that addCircle returns; removeCircle drops the entry and getCircleZoom reads
     * the radius from it.
     */
    val circles = LinkedHashMap<String, Circle>()
    /**
     * Starts from the camera zoom at construction. The JvmName renames the generated getter so it
     * does not clash with the getZoom override.
     */
    @get:JvmName("cachedZoom")
    var zoom = map.cameraPosition.zoom

    init {
        // Type 1 makes the idle listener copy the camera zoom into the cached zoom each time the
        // camera settles.
        map.setOnCameraIdleListener(MapRunnable(1, this))
    }

    /**
     * Only the stroke colour is set, so the fill keeps the map default.
     */
    override fun addCircle(center: MapLatLng, radius: Double, color: Int): String {
        val options = CircleOptions().also {
            it.center(LatLng(center.latitude, center.longitude))
            it.radius(radius)
            it.strokeColor(color)
        }
        val circle = map.addCircle(options)
        val id: String = circle.id
        circles[id] = circle
        val circleId: String = circle.id
        return circleId
    }

    /**
     * Without a zoom level the camera keeps its current zoom and only pans to the point.
     */
    override fun animateCamera(latLng: MapLatLng, zoomLevel: Float?, onFinishCallback: () -> Unit, onCancelCallback: () -> Unit) {
        if (zoomLevel != null) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), zoomLevel), AnimBuilder(onFinishCallback, onCancelCallback, 0))
        } else {
            val target = LatLng(latLng.latitude, latLng.longitude)
            val camarUpdate = CameraUpdateFactory.newLatLng(target)
            map.animateCamera(camarUpdate, AnimBuilder(onFinishCallback, onCancelCallback, 1))
        }
    }

    /**
     * Padding is always 0. The size-less form needs the map to have been laid out, so width and
     * height let this run before layout.
     */
    override fun moveCameraToBounds(bounds: LatLngBounds2, width: Int?, height: Int?) {
        val cameraUpdate = if (width != null && height != null) {
            CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), width, height, 0)
        } else {
            CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), 0)
        }
        map.moveCamera(cameraUpdate)
    }

    /**
     * Bounds win over the point; a point goes with zoom when one is given. Options with neither
     * leave the camera where it is.
     */
    override fun updateCameraPosition(options: CameraUpdateOptions, zoom: Float?, animate: Boolean) {
        val bounds = options.bounds
        val latLng = options.latLng
        // Width and height are used only together with bounds, and the zoom argument is ignored
        // whenever bounds are given.
        val cameraUpdate = when {
            bounds != null && options.width != null && options.height != null ->
                CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), options.width, options.height, 0)
            bounds != null -> CameraUpdateFactory.newLatLngBounds(bounds.toLatLngBounds(), 0)
            latLng != null && zoom != null -> CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), zoom)
            latLng != null -> CameraUpdateFactory.newLatLng(latLng.toLatLng())
            else -> return
        }
        if (animate) map.animateCamera(cameraUpdate) else map.moveCamera(cameraUpdate)
    }

    override fun screenToLatLng(point: Point): MapLatLng {
        val projection = map.projection
        val latLng = projection.fromScreenLocation(point)
        return MapLatLng(latLng.latitude, latLng.longitude)
    }

    override fun getCameraLocation() = Location("").apply {
        longitude = map.cameraPosition.target.longitude
        latitude = map.cameraPosition.target.latitude
    }

    override fun getCameraCenter(): MapLatLng {
        val latLng = map.cameraPosition.target
        return MapLatLng(latLng.latitude, latLng.longitude)
    }

    // The camera is only read on the main thread; elsewhere the last known zoom is returned.
    override fun getZoom(): Float {
        // Off the main thread the cached value is returned, which is the construction-time zoom if
        // the camera has never gone idle.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoom = map.cameraPosition.zoom
        }

        return zoom
    }

    override fun getCircleZoom(circleId: String): Float {
        // An unknown circle id falls back to the current camera zoom.
        var circleZoom = map.cameraPosition.zoom
        circles[circleId]?.let { circle ->
            val radius = circle.radius
            // Derives a zoom level from the circle's radius
            circleZoom = (16 - ln(radius * 2 / 500) / ln(2.0)).toFloat()
        }
        return circleZoom
    }

    override fun removeCircle(circleId: String) {
        circles[circleId]?.let { circle ->
            circle.remove()
        }
        // Removing an unknown id does nothing.
        circles.remove(circleId)
    }

    fun disableGestures() {
        val uiSettings = map.uiSettings
        uiSettings.setAllGesturesEnabled(false)
    }

    fun applyMapStyle(context: Context) {
        // Reads the whole raw resource in 1024-byte chunks, decodes it as UTF-8 and parses it as
        // style JSON.
        val stream = context.resources.openRawResource(R.raw.map_style)
        val styleOptions = try {
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var count: Int
            try {
                while (stream.read(buffer, 0, buffer.size).also { count = it } != -1) {
                    out.write(buffer, 0, count)
                }
            } finally {
                // Errors while closing are swallowed, so they cannot hide a read error.
                runCatching { stream.close() }
                runCatching { out.close() }
            }
            val json = String(out.toByteArray(), Charsets.UTF_8)
            MapStyleOptions(json)
        } catch (ex: IOException) {
            // A read failure is rethrown as Resources.NotFoundException naming the resource id.
            throw Resources.NotFoundException("Failed to read resource ${R.raw.map_style}: $ex")
        }
        map.setMapStyle(styleOptions)
    }

    fun disableMapToolbar() {
        val uiSettings = map.uiSettings
        uiSettings.setMapToolbarEnabled(false)
    }

    fun setOnCameraMove(function: () -> Unit) {
        val listener = CameraMoveAdapter(function)
        // The map holds one move listener, so each call replaces the one set before.
        map.setOnCameraMoveListener(listener)
    }

    companion object {
        fun LatLngBounds2.toLatLngBounds(): LatLngBounds =
            LatLngBounds.builder().apply {
                include(southWest.toLatLng())
                include(northEast.toLatLng())
            }.build()
    }
}
