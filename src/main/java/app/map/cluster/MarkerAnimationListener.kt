package app.map.cluster

import android.animation.ValueAnimator
import android.os.RemoteException
import logging.ErrorLogger
import app.map.clustering.ClusterableItem
import app.map.delegate.MarkerDelegateProxy
import app.map.delegate.ParcelWriter
import app.map.marker.BitmapDescriptorImage
import app.map.marker.ClusterMarker
import com.google.android.gms.maps.model.RuntimeRemoteException

class MarkerAnimationListener(private val renderer: ClusterRenderer, private val clusterItem: ClusterableItem?, private val icons: ArrayList<BitmapDescriptorImage>, private val onUpdate: () -> Unit) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated Int is used directly as an index into icons, so the animator's range must stay
     * within 0 to icons.size - 1.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        try {
            // The marker is looked up again on every frame. If clusterItem has no cached marker,
            // the frame is skipped and onUpdate is not called.
            val marker = renderer.markerCache.markers[clusterItem] as ClusterMarker?
            if (marker != null) {
                val delegate = marker.delegate
                val value = animator.animatedValue as Int
                val icon = icons[value]
                // Sends the current animation frame as the marker icon (transaction 18)
                try {
                    val proxy = delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    if (icon == null) {
                        ParcelWriter.writeInterface(parcel, null)
                    } else {
                        ParcelWriter.writeInterface(parcel, icon.wrapper)
                    }
                    proxy.sendTransaction(parcel, 18)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // Sends the float 2 to the marker delegate (transaction 27)
                try {
                    val proxy = delegate as MarkerDelegateProxy
                    val parcel = proxy.obtainParcel()
                    parcel.writeFloat(2f)
                    proxy.sendTransaction(parcel, 27)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                // onUpdate runs only after both transactions have been sent.
                onUpdate()
            }
        } catch (e: Exception) {
            // Every failure, including the RuntimeRemoteException rethrown above, is logged here.
            // Only this frame is dropped; the animator keeps running.
            ErrorLogger.log("getMarker Exception: ${e.stackTrace} ")
        }
    }


}
