package app.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.location.Location
import android.os.Looper
import android.os.RemoteException

import com.app.tgtg.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException

import app.map.api.MapAdapter
import app.map.api.MapLatLng
import app.map.bounds.LatLngBounds2

import app.ui.ViewUtils

import app.adapters.y0_2

import app.order2.a0_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.LinkedHashMap

import kotlin.math.ln

import pn.g0_2

import sg.t_2

import tg.g_2
import tg.h_2

import xf.o_2

import yd.n_2

class MapController(val map: o_2) : MapAdapter {
    var delegate: ug.i_2? = null
    val circles = LinkedHashMap<String, ug.b_2>()
    var zoom = map.o().c

    init {
        // Registers a type 1 MapRunnable, which refreshes zoom, so off-main-thread getZoom calls
        // still see a recent value.
        map.u(MapRunnable(1, this))
    }

    fun addCircle(center: MapLatLng, radius: Double, color: Int): String {
        val options = ug.c_2().also {
            it.b = LatLng(center.latitude, center.longitude)
            it.c = radius
            it.e = color
        }
        val circle = try {
            val mapDelegate = map.c as tg.k_2
            val data = mapDelegate.d()
            ng.e_2.c(data, options)
            val reply = mapDelegate.c(data, 35)
            // A null binder still yields a circle wrapper, but one holding a null delegate.
            val binder = reply.readStrongBinder()
            val added: ng.k_2? = if (binder == null) {
                null
            } else {
                val local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate")
                if (local is ng.k_2) local else ng.i_2(binder)
            }
            reply.recycle()
            ug.b_2(added)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        val circleDelegate = circle.a
        // Transaction 2 reads the circle id
        val id: String = try {
            val proxy = circleDelegate as ng.i_2
            val reply = proxy.c(proxy.d(), 2)
            val value = reply.readString()
            reply.recycle()
            value
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // The map-assigned id is the key, so removeCircle and getCircleZoom only find circles
        // added through here.
        circles[id] = circle
        val circleId: String = try {
            val proxy = circleDelegate as ng.i_2
            val reply = proxy.c(proxy.d(), 2)
            val value = reply.readString()
            reply.recycle()
            value
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        return circleId
    }

    fun animateCamera(latLng: MapLatLng, zoomLevel: Float?, onFinishCallback: () -> Unit, onCancelCallback: () -> Unit) {
        // With a zoom level, the update carries both target and zoom. Without one, only the target
        // point goes to the factory. The AnimBuilder flag differs between the branches (0 vs 1).
        if (zoomLevel != null) {
            map.e(n_2.A(LatLng(latLng.latitude, latLng.longitude), zoomLevel), AnimBuilder(onFinishCallback, onCancelCallback, 0))
        } else {
            val target = LatLng(latLng.latitude, latLng.longitude)
            val camarUpdate = try {
                val factory = n_2.a
                // Fails with the given message when the factory has not been initialized.
                g0_2.I(factory, "CameraUpdateFactory is not initialized")
                val data = factory.d()
                ng.e_2.c(data, target)
                val reply = factory.c(data, 8)
                val wrapper = eg.b_2.L(reply.readStrongBinder())
                reply.recycle()
                y0_2(wrapper)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            map.e(camarUpdate, AnimBuilder(onFinishCallback, onCancelCallback, 1))
        }
    }

    fun moveCameraToBounds(bounds: LatLngBounds2, width: Int?, height: Int?) {
        // The sized form is used only when both width and height are given; either one null falls
        // back to the map's own size. Padding is 0 in both cases.
        val cameraUpdate = if (width != null && height != null) {
            n_2.z(bounds.toLatLngBounds(), width, height, 0)
        } else {
            n_2.y(bounds.toLatLngBounds(), 0)
        }
        map.d(cameraUpdate)
    }

    fun screenToLatLng(point: Point): MapLatLng {
        val projection = map.p()
        val latLng = try {
            val projectionDelegate = projection.c as g_2
            val wrapper = eg.b_2(point)
            val data = projectionDelegate.d()
            ng.e_2.d(data, wrapper)
            val reply = projectionDelegate.c(data, 1)
            val value = ng.e_2.a(reply, LatLng.CREATOR) as LatLng
            reply.recycle()
            value
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        return MapLatLng(latLng.latitude, latLng.longitude)
    }

    fun getCameraLocation() = Location("").apply {
        longitude = map.o().b.longitude
        latitude = map.o().b.latitude
    }

    fun getCameraCenter(): MapLatLng {
        val latLng = map.o().b
        return MapLatLng(latLng.latitude, latLng.longitude)
    }

    // The camera is only read on the main thread; elsewhere the last known zoom is returned.
    fun getZoom(): Float {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            zoom = map.o().c
        }

        return zoom
    }

    fun getCircleZoom(circleId: String): Float {
        var circleZoom = map.o().c
        // Ids not in circles leave the current camera zoom as the result.
        circles[circleId]?.let { circle ->
            val radius = try {
                val proxy = circle.a as ng.i_2
                val reply = proxy.c(proxy.d(), 6)
                val value = reply.readDouble()
                reply.recycle()
                value
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Derives a zoom level from the circle's radius
            circleZoom = (16 - ln(radius * 2 / 500) / ln(2.0)).toFloat()
        }
        return circleZoom
    }

    fun removeCircle(circleId: String) {
        circles[circleId]?.let { circle ->
            try {
                val proxy = circle.a as ng.i_2
                proxy.K(proxy.d(), 1)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Runs even when the id was not tracked, so removing an unknown or already removed id is a
        // no-op.
        circles.remove(circleId)
    }

    fun disableTraffic() {
        val uiSettings = map.r()
        try {
            val settingsDelegate = uiSettings.c as h_2
            val data = settingsDelegate.d()
            // 0 is the parcelled boolean false.
            data.writeInt(0)
            settingsDelegate.K(data, 8)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun applyMapStyle(context: Context) {
        val stream = context.resources.openRawResource(R.raw.map_style)
        val styleOptions = try {
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var count: Int
            try {
                // Copies the raw resource in 1024-byte chunks until read returns -1.
                while (stream.read(buffer, 0, buffer.size).also { count = it } != -1) {
                    out.write(buffer, 0, count)
                }
            } finally {
                // Both streams are closed even when a read fails.
                a0_2.j(stream)
                a0_2.j(out)
            }
            val json = String(out.toByteArray(), Charsets.UTF_8)
            ug.e_2(json)
        } catch (ex: IOException) {
            // A read failure surfaces as Resources.NotFoundException, not IOException.
            throw Resources.NotFoundException("Failed to read resource ${R.raw.map_style}: $ex")
        }
        try {
            val mapDelegate = map.c as tg.k_2
            val data = mapDelegate.d()
            ng.e_2.c(data, styleOptions)
            val reply = mapDelegate.c(data, 91)
            reply.readInt()
            reply.recycle()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun disableBuildings() {
        val uiSettings = map.r()
        try {
            val settingsDelegate = uiSettings.c as h_2
            val data = settingsDelegate.d()
            // 0 is the parcelled boolean false.
            data.writeInt(0)
            settingsDelegate.K(data, 18)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    fun setOnCameraIdle(function: () -> Unit) {
        val listener = CameraIdleAdapter(function)
        try {
            val mapDelegate = map.c as tg.k_2
            val wrapper = t_2(listener)
            val data = mapDelegate.d()
            ng.e_2.d(data, wrapper)
            mapDelegate.K(data, 97)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    companion object {
        fun LatLngBounds2.toLatLngBounds(): LatLngBounds =
            ug.d_2().apply {
                // The builder grows to include each point, so the result spans both corners.
                b(ViewUtils.toGoogleLatLng(southWest))
                b(ViewUtils.toGoogleLatLng(northEast))
            }.a()
    }
}
