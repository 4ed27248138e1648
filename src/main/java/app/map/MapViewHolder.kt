package app.map

import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.os.StrictMode

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.RuntimeRemoteException

import eg.c_2
import eg.d_2

import ng.e_2

import pn.g0_2

import sg.l_2
import sg.n_2

import app.discover.view.c0_2

class MapViewHolder(context: Context) {
    val mapView = MapView(context)

    fun getMapAsync2(callback: (MapController) -> Unit) {
        val listener = AnimationEndListener(callback)
        // Must be called on the main thread, or this check throws with the given message.
        g0_2.E("getMapAsync() must be called on the main thread")
        val helper = mapView.b
        val delegate = helper.a
        // With a live delegate, the callback is registered at once. Otherwise it waits in the
        // queue and is sent once the delegate exists.
        if (delegate != null) {
            try {
                val proxy = delegate.b
                val wrapper = l_2(listener)
                val data = proxy.d()
                e_2.d(data, wrapper)
                proxy.K(data, 9)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            // Queued until the map delegate is available
            helper.i.add(listener)
        }
    }

    fun onCreate(bundle: Bundle?) {
        val helper = mapView.b
        val threadPolicy = StrictMode.getThreadPolicy()
        // Relaxes StrictMode only while the map is being created, so its setup does not trip the
        // thread policy checks.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
        try {
            helper.c(bundle, c_2(helper, bundle))
            if (helper.a == null) {
                n_2.a(mapView)
            }
        } finally {
            // Restores the caller's policy even if creation throws.
            StrictMode.setThreadPolicy(threadPolicy)
        }
    }

    fun onLowMemory() {
        val delegate = mapView.b.a
        if (delegate != null) {
            try {
                val proxy = delegate.b
                proxy.K(proxy.d(), 6)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    fun onPause() {
        val helper = mapView.b
        val delegate = helper.a
        if (delegate != null) {
            try {
                val proxy = delegate.b
                proxy.K(proxy.d(), 4)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            helper.b(5)
        }
    }

    fun onResume() {
        val helper = mapView.b
        helper.c(null, d_2(helper, 1))
    }

    fun onDestroy() {
        val helper = mapView.b
        val delegate = helper.a
        if (delegate != null) {
            try {
                val proxy = delegate.b
                proxy.K(proxy.d(), 5)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            helper.b(1)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        val helper = mapView.b
        val delegate = helper.a
        if (delegate != null) {
            try {
                val state = Bundle()
                // Caller state is copied into a fresh bundle, sent to the delegate, and its reply
                // is merged back into outState.
                c0_2.l0(outState, state)
                val proxy = delegate.b
                val data = proxy.d()
                e_2.c(data, state)
                val reply = proxy.c(data, 7)
                // A nonzero int marks that a bundle follows in the reply; 0 leaves state as sent.
                if (reply.readInt() != 0) {
                    state.readFromParcel(reply)
                }
                reply.recycle()
                c0_2.l0(state, outState)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            // Without a delegate, whatever bundle the helper holds is copied into outState.
            helper.b?.let { outState.putAll(it) }
        }
    }
}
